/*
 * Small replacement of androidx.databinding's DataBindingUtil (not served here): inflates a
 * data-binding layout and hands the root to the app's mapper (<package>.DataBinderMapperImpl, found
 * by name as the library finds feature mappers) and to the mappers it depends on.
 */
package androidx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class DataBindingUtil {
    private static DataBinderMapper sMapper;

    private DataBindingUtil() {
    }

    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId,
                                                        ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(layoutId, parent, attachToParent);
        if (attachToParent) {
            // Binds only the last child; the library binds every child this inflate added, for
            // example several from a merge layout.
            view = parent.getChildAt(parent.getChildCount() - 1);
        }
        return (T) bind(appMapper(inflater), layoutId, view);
    }

    private static synchronized DataBinderMapper appMapper(LayoutInflater inflater) {
        if (sMapper == null) {
            String name = inflater.getContext().getPackageName() + ".DataBinderMapperImpl";
            try {
                sMapper = (DataBinderMapper) Class.forName(name).getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("No data-binding mapper " + name, e);
            }
        }
        return sMapper;
    }

    private static ViewDataBinding bind(DataBinderMapper mapper, int layoutId, View view) {
        ViewDataBinding binding = mapper.getDataBinder(layoutId, view);
        for (DataBinderMapper dependency : mapper.collectDependencies()) {
            if (binding != null) {
                break;
            }
            binding = bind(dependency, layoutId, view);
        }
        return binding;
    }
}

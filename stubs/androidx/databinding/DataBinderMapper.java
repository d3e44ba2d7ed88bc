/*
 * Small replacement of androidx.databinding's DataBinderMapper (not served here): maps a layout
 * id and its inflated root to the layout's binding, or null when it doesn't know the layout.
 */
package androidx.databinding;

import android.view.View;

import java.util.Collections;
import java.util.List;

public abstract class DataBinderMapper {
    public abstract ViewDataBinding getDataBinder(int layoutId, View view);

    /** Mappers of other modules, asked for the layouts this one doesn't know. */
    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }
}

package ads;

import android.view.ViewGroup;
import android.widget.FrameLayout;

import qa.o_2;

/**
 * Clears the container for ads; type picks a variant and only the default branch tolerates a null
 * container.
 */
public final class ClearViewsAction implements eb.a {
    public final int type;
    public final FrameLayout container;

    public ClearViewsAction(FrameLayout frameLayout, int type) {
        this.type = type;
        this.container = frameLayout;
    }

    @Override
    public final Object invoke() {
        switch (type) {
            case 0:
                container.removeAllViews();
                return o_2.a;
            case 1:
                container.removeAllViews();
                return o_2.a;
            default:
                // Only this branch checks for null; types 0 and 1 assume the container exists.
                ViewGroup viewGroup = container;
                if (viewGroup != null) {
                    viewGroup.removeAllViews();
                }
                return o_2.a;
        }
    }
}

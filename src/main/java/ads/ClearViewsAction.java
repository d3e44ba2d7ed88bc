package ads;

import android.view.ViewGroup;
import android.widget.FrameLayout;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Clears the container for ads; type picks a variant and only the default branch tolerates a null
 * container.
 */
public final class ClearViewsAction implements Function0<Unit> {
    public final int type;
    public final FrameLayout container;

    public ClearViewsAction(FrameLayout frameLayout, int type) {
        this.type = type;
        this.container = frameLayout;
    }

    @Override
    public final Unit invoke() {
        switch (type) {
            case 0:
                container.removeAllViews();
                return Unit.INSTANCE;
            case 1:
                container.removeAllViews();
                return Unit.INSTANCE;
            default:
                // Only this branch checks for null; types 0 and 1 assume the container exists.
                ViewGroup viewGroup = container;
                if (viewGroup != null) {
                    viewGroup.removeAllViews();
                }
                return Unit.INSTANCE;
        }
    }
}

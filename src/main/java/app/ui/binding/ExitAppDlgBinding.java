package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.zenvovia.liveshort.ixdatra.goodreels.R;

/**
 * Data binding of the exit-app dialog: its native-ad frame, cancel and exit.
 */
public final class ExitAppDlgBinding extends ViewDataBinding {

    /**
     * Child slots run 1 to 3; slot 0 holds the root.
     */
    public static final SparseIntArray sViewsWithIds;

    public final ConstraintLayout rootLayout;

    public final FrameLayout frExitAppNativeAds;

    public final TextView tvExitAppCancel;

    public final TextView tvExitAppExit;

    public long mDirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.frExitAppNativeAds, 1);
        sViewsWithIds.put(R.id.tvExitAppCancel, 2);
        sViewsWithIds.put(R.id.tvExitAppExit, 3);
    }

    public ExitAppDlgBinding(View root) {
        // 4 slots: the root at 0 and the three ids at 1 to 3. A smaller count would leave slots
        // out of the array.
        this(root, mapBindings(root, 4, sViewsWithIds));
    }

    private ExitAppDlgBinding(View root, Object[] bindings) {
        super(root);
        this.rootLayout = (ConstraintLayout) bindings[0];
        // The casts follow the slot map. Swapping the cancel and exit ids would bind the wrong
        // button without any error, because both are TextViews.
        this.frExitAppNativeAds = (FrameLayout) bindings[1];
        this.tvExitAppCancel = (TextView) bindings[2];
        this.tvExitAppExit = (TextView) bindings[3];
        this.mDirtyFlags = -1;
        this.rootLayout.setTag(null);
        setRootTag(root);
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        // No variables are bound, so executing only clears the dirty flag.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }
}

package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.zenvovia.liveshort.ixdatra.goodreels.R;

/**
 * Data binding of the no-connection dialog: its cancel and OK buttons.
 */
public final class NoConnectDlgBinding extends ViewDataBinding {

    /**
     * Child slots run 1 to 2; slot 0 holds the root.
     */
    public static final SparseIntArray sViewsWithIds;

    public final ConstraintLayout rootLayout;

    public final TextView tvNoConnectCancel;

    public final TextView tvNoConnectOK;

    public long mDirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvNoConnectCancel, 1);
        sViewsWithIds.put(R.id.tvNoConnectOK, 2);
    }

    public NoConnectDlgBinding(View root) {
        // mapBindings walks root once and returns the views by slot; the array length 3 must cover
        // the highest slot, 2.
        this(root, mapBindings(root, 3, sViewsWithIds));
    }

    private NoConnectDlgBinding(View root, Object[] bindings) {
        super(root);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.tvNoConnectCancel = (TextView) bindings[1];
        this.tvNoConnectOK = (TextView) bindings[2];
        this.mDirtyFlags = -1;
        // Clears the root's tag; setRootTag then ties this binding to root for the data binding
        // library.
        this.rootLayout.setTag(null);
        setRootTag(root);
        synchronized (this) {
            // Marks everything dirty so requestRebind schedules one executeBindings, which clears
            // the flag to 0.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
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

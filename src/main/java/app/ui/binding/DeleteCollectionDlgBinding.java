package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.zenvovia.liveshort.ixdatra.goodreels.R;

/**
 * Data binding of the dialog that removes a drama from My List: delete and cancel.
 */
public final class DeleteCollectionDlgBinding extends ViewDataBinding {

    /**
     * Child slots run 1 to 2; slot 0 holds the root.
     */
    public static final SparseIntArray sViewsWithIds;

    public final ConstraintLayout rootLayout;

    public final TextView tvDeleteCollectionDelete;

    public final TextView tvDeleteCollectionCancel;

    public long mDirtyFlags;

    static {
        // Slot numbers must match the constructor's casts, because mapBindings puts each id's view
        // at bindings[slot].
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvDeleteCollectionDelete, 1);
        sViewsWithIds.put(R.id.tvDeleteCollectionCancel, 2);
    }

    public DeleteCollectionDlgBinding(View root) {
        // 3 is the slot count: the root plus the two text views.
        this(root, mapBindings(root, 3, sViewsWithIds));
    }

    private DeleteCollectionDlgBinding(View root, Object[] bindings) {
        super(root);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.tvDeleteCollectionDelete = (TextView) bindings[1];
        this.tvDeleteCollectionCancel = (TextView) bindings[2];
        this.mDirtyFlags = -1;
        this.rootLayout.setTag(null);
        setRootTag(root);
        synchronized (this) {
            // Marks bindings pending. executeBindings only clears the flag, since this layout
            // binds no variables.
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

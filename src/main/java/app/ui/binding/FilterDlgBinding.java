package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvovia.liveshort.ixdatra.goodreels.R;

/**
 * Binding class for the main filter dialog layout.
 *
 * <p>Includes:</p>
 * <ul>
 *   <li>{@code ivFilterClose} — Close (X) icon button</li>
 *   <li>{@code rvFilter} — Filter list container</li>
 * </ul>
 */
public final class FilterDlgBinding extends FilterBindingBase {

    /**
     * Close icon is in slot 1 and the list in slot 2. Slot 0 is the root, so three slots are
     * requested below.
     */
    public static final SparseIntArray sViewsWithIds;

    public long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.ivFilterClose, 1);
        sparseIntArray.put(R.id.rvFilter, 2);
    }

    /**
     * Maps the views of the given root.
     *
     * @param root The root view of the layout.
     */
    public FilterDlgBinding(View root) {
        this(root, mapBindings(root, 3, sViewsWithIds));
    }

    // The views are mapped once and then handed out by index.
    private FilterDlgBinding(View root, Object[] bindings) {
        // The casts must match the layout's view types, or construction throws ClassCastException.
        super(root, (ImageView) bindings[1],
                (RecyclerView) bindings[2]);

        // All bits are set while the views are wired, so hasPendingBindings is true during
        // construction.
        this.mDirtyFlags = -1;
        ((ConstraintLayout) bindings[0]).setTag(null);

        setRootTag(root);
        // Reduced to one bit before requestRebind() runs. It stays nonzero until executeBindings clears it.
        synchronized (this) {
            mDirtyFlags = 1L;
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

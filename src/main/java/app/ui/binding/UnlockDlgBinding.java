package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvovia.liveshort.ixdatra.goodreels.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class UnlockDlgBinding extends UnlockBindingBase {

    /**
     * Child slots run 1 to 4. Five slots are requested below so that index 0 holds the root
     * layout.
     */
    public static final SparseIntArray sViewsWithIds;

    public final FrameLayout rootLayout;
    public long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.ivUnLockThumb, 1);
        sparseIntArray.put(R.id.llUnlock, 2);
        sparseIntArray.put(R.id.tvUnlockEpisode, 3);
        sparseIntArray.put(R.id.ivUnlockClose, 4);
    }

    public UnlockDlgBinding(View root) {
        this(root, mapBindings(root, 5, sViewsWithIds));
    }

    // The views are mapped once and then handed out by index.
    private UnlockDlgBinding(View root, Object[] bindings) {
        super(root, (ShapeableImageView) bindings[1],
                (ImageView) bindings[4],
                (LinearLayout) bindings[2],
                (TextView) bindings[3]);
        // All bits are set while the views are wired, so the binding counts as pending during
        // construction.
        this.mDirtyFlags = -1;
        this.rootLayout = (FrameLayout) bindings[0];
        // Clears the root layout's tag once its view has been mapped.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Narrowed to one bit before requestRebind() runs. It stays nonzero until executeBindings clears it.
        synchronized (this) {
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

package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvovia.liveshort.ixdatra.goodreels.R;

/**
 * Data binding of the video-quality sheet: a close icon, a divider and the list of qualities. The
 * mapper maps the views; slot 1 is the guideline they hang from.
 */
public final class QualityFragmentBinding extends ViewDataBinding {
    public static final SparseIntArray sViewsWithIds;

    public final ConstraintLayout rootLayout;

    public final ImageView ivQualityFragmentClose;

    public final RecyclerView rvQualityFragment;

    public final View vQualityFragmentDivider;

    public long mDirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 1 is the guideline, which has no field; the close icon, divider and list take slots
        // 2 to 4.
        sViewsWithIds.put(R.id.glQualityFragment, 1);
        sViewsWithIds.put(R.id.ivQualityFragmentClose, 2);
        sViewsWithIds.put(R.id.vQualityFragmentDivider, 3);
        sViewsWithIds.put(R.id.rvQualityFragment, 4);
    }

    /**
     * Stores the views as passed; sViewsWithIds is not consulted here, and mDirtyFlags starts at
     * 0.
     */
    public QualityFragmentBinding(View root, ConstraintLayout rootLayout, ImageView closeIcon,
                                  RecyclerView list, View divider) {
        super(root);
        this.rootLayout = rootLayout;
        this.ivQualityFragmentClose = closeIcon;
        this.rvQualityFragment = list;
        this.vQualityFragmentDivider = divider;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * mDirtyFlags starts at 0, so this reports false until something sets it.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }
}

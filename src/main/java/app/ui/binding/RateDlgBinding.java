package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvovia.liveshort.ixdatra.goodreels.R;
import com.zenvovia.liveshort.ixdatra.goodreels.presentation.widget.ratingbar.CustomRatingBar;

/**
 * Data-binding class for the rate dialog. It binds no variables, so executeBindings only clears
 * the dirty flags.
 */
public final class RateDlgBinding extends RateBindingBase {

    /**
     * Maps each child view ID to a fixed slot, 1 to 5. Changing a number changes which view lands
     * in which slot.
     */
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.ivRateTop, 1);
        sparseIntArray.put(R.id.tvRateTitle, 2);
        sparseIntArray.put(R.id.rbRate, 3);
        sparseIntArray.put(R.id.tvRate, 4);
        sparseIntArray.put(R.id.tvRateExit, 5);
    }

    public RateDlgBinding(View root, FrameLayout rateLayout, ImageView ivTop, CustomRatingBar ratingBar,
                          TextView tvTitle, TextView tvRate, TextView tvExit) {
        super(root, rateLayout, ivTop, ratingBar, tvTitle, tvRate, tvExit);
    }

    /**
     * Clears the flags under the same lock that hasPendingBindings reads them with.
     */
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

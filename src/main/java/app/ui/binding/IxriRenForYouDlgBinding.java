package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvovia.liveshort.ixdatra.goodreels.R;
import com.gigamole.infinitecycleviewpager.HorizontalInfiniteCycleViewPager;

public final class IxriRenForYouDlgBinding extends IxriRenForYouBindingBase {

    /**
     * Slots run 2 to 14, and slot 1 is absent from this table. The guidelines also get slots,
     * though the constructor takes none of them.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * Starts at 0, and executeBindings resets it to 0.
     */
    public long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.iclPermission, 2);
        sparseIntArray.put(R.id.ivIxriRenForYouClose, 3);
        sparseIntArray.put(R.id.tvIxriRenForYouTitle, 4);
        sparseIntArray.put(R.id.glIxriRenForYouH22, 5);
        sparseIntArray.put(R.id.glIxriRenForYouH21, 6);
        sparseIntArray.put(R.id.glIxriRenForYouH62, 7);
        sparseIntArray.put(R.id.glIxriRenForYouH6, 8);
        sparseIntArray.put(R.id.vp2IxriRenForYou, 9);
        sparseIntArray.put(R.id.tvIxriRenForYouName, 10);
        sparseIntArray.put(R.id.tvIxriRenForYouDes, 11);
        sparseIntArray.put(R.id.vIxriRenForYouDivider, 12);
        sparseIntArray.put(R.id.llIxriRenForYouSave, 13);
        sparseIntArray.put(R.id.llIxriRenForYouPlay, 14);
    }

    /**
     * Takes views that are already mapped. Unlike the unlock and filter dialogs, this class does
     * no mapping of its own.
     */
    public IxriRenForYouDlgBinding(View root, FrameLayout permissionLayout, ImageView closeIcon,
                                   LinearLayout saveLayout, LinearLayout playLayout, TextView tvName,
                                   TextView tvDescription, View divider, HorizontalInfiniteCycleViewPager viewPager) {
        super(root, permissionLayout, closeIcon, saveLayout, playLayout,
                tvName, tvDescription, divider, viewPager);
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

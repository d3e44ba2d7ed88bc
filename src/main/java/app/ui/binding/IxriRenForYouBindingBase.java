package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.gigamole.infinitecycleviewpager.HorizontalInfiniteCycleViewPager;

/**
 * Base binding of the hot-pick ("for you") dialog: the native-ad frame, close button, save and play
 * buttons, the drama's name and description, a divider and the cover pager.
 */
public abstract class IxriRenForYouBindingBase extends ViewDataBinding {
    /**
     * Frame that receives the native ad view; this class puts nothing in it.
     */
    public final FrameLayout nativeAdContainer;

    public final ImageView ivIxriRenForYouClose;

    public final LinearLayout llIxriRenForYouSave;

    public final LinearLayout llIxriRenForYouPlay;

    public final TextView tvIxriRenForYouName;

    public final TextView tvIxriRenForYouDes;

    public final View vIxriRenForYouDivider;

    /**
     * Typed HorizontalInfiniteCycleViewPager from the infinitecycleviewpager library, not
     * ViewPager2.
     */
    public final HorizontalInfiniteCycleViewPager vp2IxriRenForYou;

    /**
     * Subclasses pass root and every child view; none is looked up or checked for null here, and
     * the parameter names differ from the fields they fill.
     */
    public IxriRenForYouBindingBase(View root, FrameLayout nativeAdContainer, ImageView closeIcon,
                                    LinearLayout saveLayout, LinearLayout playLayout, TextView tvName,
                                    TextView tvDescription, View divider,
                                    HorizontalInfiniteCycleViewPager viewPager) {
        super(root);
        this.nativeAdContainer = nativeAdContainer;
        this.ivIxriRenForYouClose = closeIcon;
        this.llIxriRenForYouSave = saveLayout;
        this.llIxriRenForYouPlay = playLayout;
        this.tvIxriRenForYouName = tvName;
        this.tvIxriRenForYouDes = tvDescription;
        this.vIxriRenForYouDivider = divider;
        this.vp2IxriRenForYou = viewPager;
    }
}

package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.banner.BannerPager;
import com.zenvovia.liveshort.ixdatra.goodreels.R;
import com.zenvovia.liveshort.ixdatra.goodreels.presentation.widget.dot.DotView;

/**
 * View binding of the home banner row: the cover pager and its dots.
 */
public final class FieldBannerItemBinding implements ViewBinding {
    public final ConstraintLayout root;

    public final BannerPager vp2FieldBanner;

    public final DotView dvFieldBanner;

    public FieldBannerItemBinding(View root) {
        this.root = (ConstraintLayout) root;
        vp2FieldBanner = BindingViews.require(root, R.id.vp2FieldBanner);
        dvFieldBanner = BindingViews.require(root, R.id.dvFieldBanner);
    }

    public static FieldBannerItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching gives the root the parent's layout params
        // while the caller decides whether to add it.
        View root = inflater.inflate(R.layout.field_banner_item, parent, false);
        if (attachToParent) {
            // attachToParent needs a non-null parent. The view is added after inflation.
            parent.addView(root);
        }
        return new FieldBannerItemBinding(root);
    }

    @Override
    public View getRoot() {
        return root;
    }
}

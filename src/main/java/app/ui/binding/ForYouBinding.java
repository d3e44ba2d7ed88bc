package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.zenvovia.liveshort.ixdatra.goodreels.R;

/**
 * View binding of the For You tab: the vertical drama pager, its loading animation and the
 * search button.
 */
public final class ForYouBinding implements ViewBinding {
    public final ConstraintLayout root;

    public final ViewPager2 vpForYou;

    public final LottieAnimationView lavForYou;

    public final ImageView ivForYouSearch;

    /**
     * Root must be a ConstraintLayout; the cast throws ClassCastException otherwise.
     */
    public ForYouBinding(View root) {
        this.root = (ConstraintLayout) root;
        vpForYou = BindingViews.require(root, R.id.vpForYou);
        lavForYou = BindingViews.require(root, R.id.lavForYou);
        ivForYouSearch = BindingViews.require(root, R.id.ivForYouSearch);
    }

    /**
     * Inflates with no parent, so the root's XML layout_ attributes get no layout params until a
     * container adds the view.
     */
    public static ForYouBinding inflate(LayoutInflater inflater) {
        return new ForYouBinding(inflater.inflate(R.layout.for_you, null, false));
    }

    @Override
    public View getRoot() {
        return root;
    }
}

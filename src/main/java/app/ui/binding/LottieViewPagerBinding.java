package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;

/**
 * View binding for a pager screen with a background image and a Lottie loading animation inside a
 * constraint-layout root.
 */
public final class LottieViewPagerBinding implements ViewBinding {
   public final ConstraintLayout root;

   public final ImageView bgImage;

   public final LottieAnimationView loadingAnimation;

   public final ViewPager2 viewPager;

   public LottieViewPagerBinding(ConstraintLayout root, ImageView bgImage,
                                 LottieAnimationView loadingAnimation, ViewPager2 viewPager) {
      this.root = root;
      this.bgImage = bgImage;
      this.loadingAnimation = loadingAnimation;
      this.viewPager = viewPager;
   }

   /**
    * Returns the root stored by the constructor, unchanged.
    */
   @Override
   public final View getRoot() {
      return this.root;
   }
}

package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

/**
 * View binding whose root holds a single ViewPager2.
 */
public final class PagerBinding implements ViewBinding {
   public final ConstraintLayout root;

   public final ViewPager2 viewPager;

   public PagerBinding(ConstraintLayout root, ViewPager2 viewPager) {
      this.root = root;
      this.viewPager = viewPager;
   }

   /**
    * Returns the root given to the constructor.
    */
   @Override
   public final View getRoot() {
      return this.root;
   }
}

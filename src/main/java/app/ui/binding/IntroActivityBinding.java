package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.zenvovia.liveshort.ixdatra.goodreels.R;

/**
 * View binding for the intro screen: its pager of pages and the next button.
 */
public final class IntroActivityBinding implements ViewBinding {
   public final ConstraintLayout root;

   public final TextView tvIntroNext;

   public final ViewPager2 viewPager;

   /**
    * Stores the given views without lookup or null check; inflate is the path that finds them by
    * id.
    */
   public IntroActivityBinding(ConstraintLayout root, TextView tvIntroNext, ViewPager2 viewPager) {
      this.root = root;
      this.tvIntroNext = tvIntroNext;
      this.viewPager = viewPager;
   }

   public static IntroActivityBinding inflate(LayoutInflater inflater) {
      View root = inflater.inflate(R.layout.intro_activity, null, false);
      // The cast throws ClassCastException unless intro_activity's root is a ConstraintLayout; the
      // two lookups fill the constructor's arguments in order.
      return new IntroActivityBinding((ConstraintLayout) root, BindingViews.require(root, R.id.tvIntroNext),
            BindingViews.require(root, R.id.viewPager));
   }

   @Override
   public final View getRoot() {
      return this.root;
   }
}

package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zenvovia.liveshort.ixdatra.goodreels.R;
import com.zenvovia.liveshort.ixdatra.goodreels.presentation.widget.CustomSeekbarSplash;

/**
 * View binding for the splash layout: a seek bar and a title under a constraint-layout root.
 */
public final class SplashSeekbarBinding implements ViewBinding {
   public final ConstraintLayout root;

   public final CustomSeekbarSplash seekBar;

   public final TextView titleText;

   public SplashSeekbarBinding(ConstraintLayout root, CustomSeekbarSplash seekBar, TextView titleText) {
      this.root = root;
      this.seekBar = seekBar;
      this.titleText = titleText;
   }

   public static SplashSeekbarBinding inflate(LayoutInflater inflater) {
      View root = inflater.inflate(R.layout.splash_activity, null, false);
      return new SplashSeekbarBinding((ConstraintLayout) root,
              BindingViews.require(root, R.id.loadFile), BindingViews.require(root, R.id.tvLoading));
   }

   /**
    * Returns the root passed to the constructor; no view is looked up here.
    */
   @Override
   public final View getRoot() {
      return this.root;
   }
}

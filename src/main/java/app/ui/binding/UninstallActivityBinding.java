package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.zenvovia.liveshort.ixdatra.goodreels.R;

/**
 * View binding for the uninstall screen: the problem rows, keep, go on to the reasons and the
 * native ad container.
 */
public final class UninstallActivityBinding implements ViewBinding {
   public final LinearLayout root;

   public final TextView tvUninstallProblemFind;

   public final TextView tvUninstallProblemPlay;

   public final TextView tvUninstallProblemAds;

   public final TextView tvUninstallProblemOther;

   public final TextView tvUninstallKeep;

   public final TextView tvUninstallGoOn;

   public final FrameLayout frUninstallNativeAds;

   /**
    * Private: inflate is the only way to make this binding, so its root always comes from
    * uninstall_activity.
    */
   private UninstallActivityBinding(View root) {
      // That root must be a LinearLayout, or this cast throws ClassCastException.
      this.root = (LinearLayout) root;
      // Every field is final and set once here, the ad container included, so each id has to be in
      // the layout.
      this.tvUninstallProblemFind = BindingViews.require(root, R.id.tvUninstallProblemFind);
      this.tvUninstallProblemPlay = BindingViews.require(root, R.id.tvUninstallProblemPlay);
      this.tvUninstallProblemAds = BindingViews.require(root, R.id.tvUninstallProblemAds);
      this.tvUninstallProblemOther = BindingViews.require(root, R.id.tvUninstallProblemOther);
      this.tvUninstallKeep = BindingViews.require(root, R.id.tvUninstallKeep);
      this.tvUninstallGoOn = BindingViews.require(root, R.id.tvUninstallGoOn);
      this.frUninstallNativeAds = BindingViews.require(root, R.id.frUninstallNativeAds);
   }

   public static UninstallActivityBinding inflate(LayoutInflater inflater) {
      return new UninstallActivityBinding(inflater.inflate(R.layout.uninstall_activity, null, false));
   }

   @Override
   public final View getRoot() {
      return this.root;
   }
}

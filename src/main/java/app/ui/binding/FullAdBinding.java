package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import app.util.ViewFinder;

import com.zenvovia.liveshort.ixdatra.goodreels.R;

public final class FullAdBinding implements ViewBinding {
   public final RelativeLayout root;

   public final FrameLayout adContainer;

   public final ImageView closeIcon;

   public FullAdBinding(RelativeLayout root, FrameLayout adContainer, ImageView closeIcon) {
      this.root = root;
      this.adContainer = adContainer;
      this.closeIcon = closeIcon;
   }

   public static FullAdBinding inflate(LayoutInflater inflater) {
      // Inflated with no parent, so the caller attaches the root. The root must be a
      // RelativeLayout, or the cast below throws.
      View root = inflater.inflate(R.layout.field_native_full_fragment, null, false);
      // id always holds the ID being looked up, so the error below names the first missing view.
      int id = R.id.flFieldNativeFullAds;
      FrameLayout adContainer = (FrameLayout) ViewFinder.INSTANCE.findChildViewById(id, root);
      if (adContainer != null) {
         id = R.id.iv_close_ads;
         ImageView closeIcon = (ImageView) ViewFinder.INSTANCE.findChildViewById(id, root);
         if (closeIcon != null) {
            return new FullAdBinding((RelativeLayout) root, adContainer, closeIcon);
         }
      }

      // Reached only when a required child is absent; the method throws rather than return a
      // partial binding.
      String missingId = root.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }

   @Override
   public final View getRoot() {
      return this.root;
   }
}

package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

/**
 * Base for unlock-dialog bindings. It holds the four views every subclass supplies, set once in
 * the constructor.
 */
public abstract class UnlockBindingBase extends ViewDataBinding {
   public final ShapeableImageView avatarImage;

   public final ImageView lockIcon;

   public final LinearLayout actionsLayout;

   public final TextView titleText;

   /**
    * Views are stored exactly as given, with no null check.
    */
   public UnlockBindingBase(View view, ShapeableImageView avatarImage, ImageView lockIcon,
                            LinearLayout actionsLayout, TextView titleText) {
      super(view);
      this.avatarImage = avatarImage;
      this.lockIcon = lockIcon;
      this.actionsLayout = actionsLayout;
      this.titleText = titleText;
   }
}

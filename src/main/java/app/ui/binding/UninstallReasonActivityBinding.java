package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.zenvovia.liveshort.ixdatra.goodreels.R;

/**
 * View binding for the uninstall reasons: back, the five reasons, the "other" text, settings
 * and submit.
 */
public final class UninstallReasonActivityBinding implements ViewBinding {
   public final LinearLayout root;

   public final TextView tvReasonBack;

   public final TextView[] reasons;

   public final EditText etReasonOther;

   public final TextView tvReasonSettings;

   public final TextView tvReasonSubmit;

   /**
    * Private, so a binding only comes from inflate. Its root must be a LinearLayout, or the cast
    * throws.
    */
   private UninstallReasonActivityBinding(View root) {
      this.root = (LinearLayout) root;
      this.tvReasonBack = BindingViews.require(root, R.id.tvReasonBack);
      // The array always holds five views in order: index 0 is tvReason1 and index 4 is tvReason5.
      // Code that maps an index to a reason relies on this order.
      this.reasons = new TextView[] {
            BindingViews.require(root, R.id.tvReason1), BindingViews.require(root, R.id.tvReason2),
            BindingViews.require(root, R.id.tvReason3), BindingViews.require(root, R.id.tvReason4),
            BindingViews.require(root, R.id.tvReason5)
      };
      this.etReasonOther = BindingViews.require(root, R.id.etReasonOther);
      this.tvReasonSettings = BindingViews.require(root, R.id.tvReasonSettings);
      this.tvReasonSubmit = BindingViews.require(root, R.id.tvReasonSubmit);
   }

   public static UninstallReasonActivityBinding inflate(LayoutInflater inflater) {
      return new UninstallReasonActivityBinding(inflater.inflate(R.layout.uninstall_reason_activity, null, false));
   }

   @Override
   public final View getRoot() {
      return this.root;
   }
}

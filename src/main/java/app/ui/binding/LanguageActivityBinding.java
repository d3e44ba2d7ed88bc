package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zenvovia.liveshort.ixdatra.goodreels.R;

/**
 * View binding for the language screen: back, title, confirm tick and the language list.
 */
public final class LanguageActivityBinding implements ViewBinding {
   public final ConstraintLayout root;

   /**
    * Both ivLanguageBack and ivLanguageTick are typed TextView, so ImageView calls on them will
    * not compile.
    */
   public final TextView ivLanguageBack;

   public final TextView ivLanguageTick;

   public final RecyclerView rvLanguage;

   public LanguageActivityBinding(ConstraintLayout root, TextView ivLanguageBack, TextView ivLanguageTick, RecyclerView rvLanguage) {
      this.root = root;
      this.ivLanguageBack = ivLanguageBack;
      this.ivLanguageTick = ivLanguageTick;
      this.rvLanguage = rvLanguage;
   }

   public static LanguageActivityBinding inflate(LayoutInflater inflater) {
      View root = inflater.inflate(R.layout.language_activity, null, false);
      // Root must be a ConstraintLayout, or the cast throws ClassCastException; lookups are passed
      // in constructor order: back, tick, list.
      return new LanguageActivityBinding((ConstraintLayout) root, BindingViews.require(root, R.id.ivLanguageBack),
              BindingViews.require(root, R.id.ivLanguageTick), BindingViews.require(root, R.id.rvLanguage));
   }

   @Override
   public final View getRoot() {
      return this.root;
   }
}

package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.flexbox.FlexboxLayout;
import com.zenvovia.liveshort.ixdatra.goodreels.R;

/**
 * Binding for a recommend-search item holding one flexbox of tags; there are no variables to bind.
 */
public final class FieldRecommendSearchItemBinding extends ViewDataBinding {
   /**
    * Always 0, set only in the static block.
    */
   public static final int defaultId;

   public final FlexboxLayout tagsLayout;

   public long dirtyFlags;
   static {
      defaultId = 0;
   }

   public FieldRecommendSearchItemBinding(View root, FlexboxLayout tagsLayout) {
      super(root);
      this.tagsLayout = tagsLayout;
   }

   public static FieldRecommendSearchItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                         boolean attachToParent) {
      return DataBindingUtil.inflate(inflater, R.layout.field_recommend_search_item, parent,
              attachToParent);
   }

   @Override
   public final void executeBindings() {
      synchronized(this){
         dirtyFlags = 0L;
         return;
      }
   }

   /**
    * True while any dirty bit remains, until executeBindings resets them to 0.
    */
   @Override
   public final boolean hasPendingBindings() {
      synchronized(this){
         if(this.dirtyFlags == 0L){
            return false;
         }
         return true;
      }
   }
}

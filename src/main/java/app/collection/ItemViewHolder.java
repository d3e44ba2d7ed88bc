package app.collection;

import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.MyCollectionItemBinding;
import app.network.AppExtensionsKt;

public final class ItemViewHolder extends RecyclerView.ViewHolder {
   public final MyCollectionItemBinding binding;

   /**
    * The root must be a ConstraintLayout. Clicks on itemLayout go through the safe-click helper,
    * with the adapter and this holder handed to the listener.
    */
   public ItemViewHolder(MyCollectionAdapter adapter, MyCollectionItemBinding binding) {
      super((ConstraintLayout) binding.root);
      this.binding = binding;
      AppExtensionsKt.setDebouncedClickListener((LinearLayout) binding.itemLayout, new CollectionItemClick(0, adapter, this));
   }
}

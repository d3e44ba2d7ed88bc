package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for the saved list: a content layout and its recycler view inside a
 * constraint-layout root.
 */
public final class SavedListBinding implements ViewBinding {
   public final ConstraintLayout root;

   public final LinearLayout contentLayout;

   public final RecyclerView recyclerView;

   public SavedListBinding(ConstraintLayout root, LinearLayout contentLayout,
                           RecyclerView recyclerView) {
      this.root = root;
      this.contentLayout = contentLayout;
      this.recyclerView = recyclerView;
   }

   /**
    * Returns the root stored by the constructor.
    */
   @Override
   public final View getRoot() {
      return this.root;
   }
}

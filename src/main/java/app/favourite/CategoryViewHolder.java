package app.favourite;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvovia.liveshort.ixdatra.goodreels.R;

import app.ui.binding.FieldFavouriteBinding;

import app.network.AppExtensionsKt;

import kotlin.Unit;

public final class CategoryViewHolder extends RecyclerView.ViewHolder {
    public final FieldFavouriteBinding binding;

    public CategoryViewHolder(FavouriteAdapter adapter, FieldFavouriteBinding binding) {
        super(binding.root);
        this.binding = binding;

        // The listener is set once here rather than in bind, so rebinding a recycled holder does
        // not stack listeners. Clicks are debounced.
        AppExtensionsKt.setDebouncedClickListener(binding.root, view -> {
            if (adapter.getItemListener() != null) {
                adapter.getItemListener().invoke(adapter.getCurrentList().get(getBindingAdapterPosition()));
            }
            return Unit.INSTANCE;
        });
    }

    /**
     * Both branches set a background, so a recycled view never keeps the previous item's selection
     * look.
     */
    public final void bind(FavouriteDisplay favouriteDisplay) {
        if (favouriteDisplay.getSelected()) {
            this.binding.root.setBackground(AppExtensionsKt.getDrawable(R.drawable.shape_stroke_gradient_color_e05abf_db3b6e_corner_100));
        } else {
            this.binding.root.setBackground(AppExtensionsKt.getDrawable(R.drawable.shape_stroke_color_412436_corner_100));
        }
    }
}

package app.favourite;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.i2_2;

import com.zenvovia.liveshort.ixdatra.goodreels.R;

import loader2.NativeDismissListener;

import app.network.AppExtensionsKt;

import app.collection.UiActionDispatcher;

public final class CategoryViewHolder extends i2_2 {
    public final NativeDismissListener binding;

    public CategoryViewHolder(FavouriteAdapter adapter, NativeDismissListener nativeDismissListener) {
        super((ConstraintLayout) nativeDismissListener.root);
        this.binding = nativeDismissListener;

        // The listener is set once here rather than in bind, so rebinding a recycled holder does
        // not stack listeners. Clicks are debounced.
        AppExtensionsKt.setDebouncedClickListener((ConstraintLayout) nativeDismissListener.root, new UiActionDispatcher(9, adapter, this));
    }

    /**
     * Both branches set a background, so a recycled view never keeps the previous item's selection
     * look.
     */
    public final void bind(FavouriteDisplay favouriteDisplay) {
        if (favouriteDisplay.selected) {
            ((ConstraintLayout) this.binding.container).setBackground(AppExtensionsKt.getDrawable(R.drawable.shape_stroke_gradient_color_e05abf_db3b6e_corner_100));
        } else {
            ((ConstraintLayout) this.binding.container).setBackground(AppExtensionsKt.getDrawable(R.drawable.shape_stroke_color_412436_corner_100));
        }
    }
}

package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zenvovia.liveshort.ixdatra.goodreels.R;

/**
 * View binding of one category on the favourites screen: its picture and name.
 */
public final class FieldFavouriteBinding implements ViewBinding {
    public final ConstraintLayout root;

    public final ImageView ivFieldFavouriteBackground;

    public final TextView tvFieldFavouriteCategoryName;

    /**
     * Root must be a ConstraintLayout, or the cast throws ClassCastException.
     */
    public FieldFavouriteBinding(View root) {
        this.root = (ConstraintLayout) root;
        ivFieldFavouriteBackground = BindingViews.require(root, R.id.ivFieldFavouriteBackground);
        tvFieldFavouriteCategoryName = BindingViews.require(root, R.id.tvFieldFavouriteCategoryName);
    }

    public static FieldFavouriteBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Parent supplies the root's layout params without attaching it; with attachToParent true,
        // a null parent throws NullPointerException at addView.
        View root = inflater.inflate(R.layout.field_favourite, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new FieldFavouriteBinding(root);
    }

    @Override
    public View getRoot() {
        return root;
    }
}

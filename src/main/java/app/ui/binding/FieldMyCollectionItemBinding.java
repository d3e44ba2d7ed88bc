package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.zenvovia.liveshort.ixdatra.goodreels.R;
import com.zenvovia.liveshort.ixdatra.goodreels.presentation.widget.textview.TextGradientPrimary;

/**
 * View binding of one saved drama in My Collection: cover, name, description and episode.
 */
public final class FieldMyCollectionItemBinding implements ViewBinding {
    public final ConstraintLayout root;

    public final ShapeableImageView ivFieldCategoryThumbnails;

    public final TextView tvFieldMyCollectionName;

    public final TextView tvFieldMyCollectionDes;

    /**
     * Typed TextGradientPrimary, not TextView; its id name matches the episode view in
     * FieldSearchItemBinding.
     */
    public final TextGradientPrimary tvFieldCategoryEpisode;

    /**
     * Root must be a ConstraintLayout or the cast throws ClassCastException; the four children are
     * found by id under it.
     */
    public FieldMyCollectionItemBinding(View root) {
        this.root = (ConstraintLayout) root;
        ivFieldCategoryThumbnails = BindingViews.require(root, R.id.ivFieldCategoryThumbnails);
        tvFieldMyCollectionName = BindingViews.require(root, R.id.tvFieldMyCollectionName);
        tvFieldMyCollectionDes = BindingViews.require(root, R.id.tvFieldMyCollectionDes);
        tvFieldCategoryEpisode = BindingViews.require(root, R.id.tvFieldCategoryEpisode);
    }

    public static FieldMyCollectionItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated against parent but not attached, so it gets the parent's layout params;
        // attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.field_my_collection_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new FieldMyCollectionItemBinding(root);
    }

    @Override
    public View getRoot() {
        return root;
    }
}

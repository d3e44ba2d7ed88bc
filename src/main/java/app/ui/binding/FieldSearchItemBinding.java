package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.zenvovia.liveshort.ixdatra.goodreels.presentation.widget.textview.TextGradientPrimary;

/**
 * View binding of one search result (field_search_item): cover frame and image, episode count,
 * description and name. The adapter looks the views up and hands them in.
 */
public final class FieldSearchItemBinding implements ViewBinding {
    public final ConstraintLayout root;

    public final FrameLayout flFieldSearchFrame;

    public final ShapeableImageView ivFieldSearchThumbnail;

    /**
     * Same field name as in FieldMyCollectionItemBinding, typed TextGradientPrimary.
     */
    public final TextGradientPrimary tvFieldCategoryEpisode;

    public final TextView tvFieldSearchDes;

    public final TextView tvFieldSearchName;

    /**
     * Stores the views as given, with no lookup, cast or null check, so the caller must pass the
     * views of one inflated field_search_item row.
     */
    public FieldSearchItemBinding(ConstraintLayout root, FrameLayout flFieldSearchFrame,
                                  ShapeableImageView ivFieldSearchThumbnail,
                                  TextGradientPrimary tvFieldCategoryEpisode, TextView tvFieldSearchDes,
                                  TextView tvFieldSearchName) {
        this.root = root;
        this.flFieldSearchFrame = flFieldSearchFrame;
        this.ivFieldSearchThumbnail = ivFieldSearchThumbnail;
        this.tvFieldCategoryEpisode = tvFieldCategoryEpisode;
        this.tvFieldSearchDes = tvFieldSearchDes;
        this.tvFieldSearchName = tvFieldSearchName;
    }

    /**
     * Returns the constructor's root as given; a null root stays null.
     */
    @Override
    public View getRoot() {
        return root;
    }
}

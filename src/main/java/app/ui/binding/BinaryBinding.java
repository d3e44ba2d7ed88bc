package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.zenvovia.liveshort.ixdatra.goodreels.presentation.widget.textview.TextRunning;

import eightbitlab.com.blurview.BlurView;

/**
 * View binding of a drama card in a home row (field_category_item): cover, episode label and
 * title over a blurred strip.
 */
public final class BinaryBinding implements ViewBinding {
    public final ConstraintLayout root;

    public final BlurView bvFieldCategory;

    public final ShapeableImageView ivFieldCategoryThumbnails;

    public final TextRunning tvFieldCategoryEpisode;

    public final TextView tvFieldCategoryName;

    /**
     * Unlike the other bindings here, the views are passed in rather than looked up. Nothing
     * checks that they are non-null or lie under root.
     */
    public BinaryBinding(ConstraintLayout root, BlurView bvFieldCategory, ShapeableImageView ivFieldCategoryThumbnails,
                         TextRunning tvFieldCategoryEpisode, TextView tvFieldCategoryName) {
        this.root = root;
        this.bvFieldCategory = bvFieldCategory;
        this.ivFieldCategoryThumbnails = ivFieldCategoryThumbnails;
        this.tvFieldCategoryEpisode = tvFieldCategoryEpisode;
        this.tvFieldCategoryName = tvFieldCategoryName;
    }

    @Override
    public View getRoot() {
        return root;
    }
}

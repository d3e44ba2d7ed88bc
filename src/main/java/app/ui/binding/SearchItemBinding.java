package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.zenvovia.liveshort.ixdatra.goodreels.presentation.widget.textview.TextGradientPrimary;

/**
 * View binding of a drama in the search lists (field_search_trending_item): cover frame and image,
 * its tags, episode count, description and name. The adapter looks the views up and hands them in.
 */
public final class SearchItemBinding implements ViewBinding {
    public final ConstraintLayout root;

    public final FrameLayout frameView;

    public final ShapeableImageView coverView;

    public final RecyclerView tagsView;

    public final TextGradientPrimary episodeView;

    public final TextView descView;

    public final TextView titleView;

    /**
     * Nothing is looked up or checked here. Each argument is stored as given, null included, so
     * the caller must pass the views of one inflated item.
     */
    public SearchItemBinding(ConstraintLayout root, FrameLayout frameView, ShapeableImageView coverView,
                             RecyclerView tagsView, TextGradientPrimary episodeView, TextView descView,
                             TextView titleView) {
        this.root = root;
        this.frameView = frameView;
        this.coverView = coverView;
        this.tagsView = tagsView;
        this.episodeView = episodeView;
        this.descView = descView;
        this.titleView = titleView;
    }

    @Override
    public View getRoot() {
        // The root is whatever the caller passed, not a view this class inflated.
        return root;
    }
}

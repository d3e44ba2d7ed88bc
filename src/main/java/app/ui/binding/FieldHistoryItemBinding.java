package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zenvovia.liveshort.ixdatra.goodreels.R;

/**
 * View binding of one watched drama in History: cover, name and "episode/total".
 */
public final class FieldHistoryItemBinding implements ViewBinding {
    public final ConstraintLayout root;

    public final ImageView ivFieldHistoryDramaThumbnails;

    public final TextView tvFieldHistoryDramaName;

    public final TextView tvFieldHistoryDramaEpisode;

    /**
     * Root must be a ConstraintLayout, else the cast throws ClassCastException; all three ids are
     * looked up beneath it.
     */
    public FieldHistoryItemBinding(View root) {
        this.root = (ConstraintLayout) root;
        ivFieldHistoryDramaThumbnails = BindingViews.require(root, R.id.ivFieldHistoryDramaThumbnails);
        tvFieldHistoryDramaName = BindingViews.require(root, R.id.tvFieldHistoryDramaName);
        tvFieldHistoryDramaEpisode = BindingViews.require(root, R.id.tvFieldHistoryDramaEpisode);
    }

    /**
     * Wraps an already-inflated row rather than inflating one, so inflating and attaching stay
     * with the caller.
     */
    public static FieldHistoryItemBinding bind(View root) {
        return new FieldHistoryItemBinding(root);
    }

    @Override
    public View getRoot() {
        return root;
    }
}

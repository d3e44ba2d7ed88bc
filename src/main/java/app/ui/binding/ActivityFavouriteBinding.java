package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zenvovia.liveshort.ixdatra.goodreels.R;

/**
 * View binding of the favourites screen: the category grid, the save button and the native-ad
 * container.
 */
public final class ActivityFavouriteBinding implements ViewBinding {
    public final ConstraintLayout root;

    public final RecyclerView rvFavourite;

    public final TextView tvFavouriteSave;

    public final FrameLayout adContainer;

    /**
     * All three views are required. A layout missing any of these ids fails here and names the
     * missing id.
     */
    public ActivityFavouriteBinding(View root) {
        this.root = (ConstraintLayout) root;
        rvFavourite = BindingViews.require(root, R.id.rvFavourite);
        tvFavouriteSave = BindingViews.require(root, R.id.tvFavouriteSave);
        adContainer = BindingViews.require(root, R.id.adContainer);
    }

    public static ActivityFavouriteBinding inflate(LayoutInflater inflater) {
        // Inflated with no parent, so the root's layout_ attributes take effect only once a
        // container adds it.
        return new ActivityFavouriteBinding(inflater.inflate(R.layout.activity_favourite, null, false));
    }

    @Override
    public View getRoot() {
        return root;
    }
}

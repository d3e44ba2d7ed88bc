package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zenvovia.liveshort.ixdatra.goodreels.R;

/**
 * View binding of the Home tab: search, filter and My List buttons, the category chips and
 * rows, the continue-watching card (cover, title, description, close) and the frame holding that card.
 */
public final class HomeFragmentBinding implements ViewBinding {
    public final ConstraintLayout root;

    public final LinearLayout llHomeSearch;

    public final ImageView ivHomeFilter;

    public final ImageView ivHomeMyList;

    /**
     * rvFieldListCategory holds the category chips; rvHome below holds the category rows.
     */
    public final RecyclerView rvFieldListCategory;

    public final RecyclerView rvHome;

    /**
     * llHomeOverlayInfo and playInfoLayout are separate containers; the card views below are
     * looked up from root, not from either one.
     */
    public final LinearLayout llHomeOverlayInfo;

    public final LinearLayout playInfoLayout;

    public final ImageView imgCover;

    public final TextView tvTitle;

    public final TextView tvDesc;

    public final ImageView ivHomeClose;

    public final FrameLayout loadingV;

    /**
     * Twelve views are found by id under root, which must be a ConstraintLayout or the cast throws
     * ClassCastException.
     */
    public HomeFragmentBinding(View root) {
        this.root = (ConstraintLayout) root;
        llHomeSearch = BindingViews.require(root, R.id.llHomeSearch);
        ivHomeFilter = BindingViews.require(root, R.id.ivHomeFilter);
        ivHomeMyList = BindingViews.require(root, R.id.ivHomeMyList);
        rvFieldListCategory = BindingViews.require(root, R.id.rvFieldListCategory);
        rvHome = BindingViews.require(root, R.id.rvHome);
        llHomeOverlayInfo = BindingViews.require(root, R.id.llHomeOverlayInfo);
        playInfoLayout = BindingViews.require(root, R.id.playInfoLayout);
        imgCover = BindingViews.require(root, R.id.imgCover);
        tvTitle = BindingViews.require(root, R.id.tvTitle);
        tvDesc = BindingViews.require(root, R.id.tvDesc);
        ivHomeClose = BindingViews.require(root, R.id.ivHomeClose);
        loadingV = BindingViews.require(root, R.id.loadingV);
    }

    /**
     * No parent: the root's XML layout params stay unapplied until the view is attached.
     */
    public static HomeFragmentBinding inflate(LayoutInflater inflater) {
        return new HomeFragmentBinding(inflater.inflate(R.layout.home_fragment, null, false));
    }

    @Override
    public View getRoot() {
        return root;
    }
}

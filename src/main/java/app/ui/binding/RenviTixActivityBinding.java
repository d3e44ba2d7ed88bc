package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zenvovia.liveshort.ixdatra.goodreels.R;

/**
 * View binding of the category screen: back and search buttons, the category's name, the grid,
 * its loading views and the empty notice.
 */
public final class RenviTixActivityBinding implements ViewBinding {
    public final ConstraintLayout root;

    public final ImageView ivRenviTixBack;

    public final TextView tvCategoryName;

    public final ImageView ivRenviTixSearch;

    public final RecyclerView rvRenviTix;

    public final LinearLayout llEmpty;

    public final ProgressBar pbCategoryLoading;

    public final FrameLayout loadingLayout;

    public RenviTixActivityBinding(View root) {
        // The layout's root must be a ConstraintLayout, or this cast throws ClassCastException
        // before any child is looked up.
        this.root = (ConstraintLayout) root;
        // Every field is final and set once here, so each of these ids has to be in
        // renvi_tix_activity.
        ivRenviTixBack = BindingViews.require(root, R.id.ivRenviTixBack);
        tvCategoryName = BindingViews.require(root, R.id.tvCategoryName);
        ivRenviTixSearch = BindingViews.require(root, R.id.ivRenviTixSearch);
        rvRenviTix = BindingViews.require(root, R.id.rvRenviTix);
        llEmpty = BindingViews.require(root, R.id.llEmpty);
        pbCategoryLoading = BindingViews.require(root, R.id.pbCategoryLoading);
        loadingLayout = BindingViews.require(root, R.id.loadingLayout);
    }

    public static RenviTixActivityBinding inflate(LayoutInflater inflater) {
        // The view has no parent, so the root's layout_ attributes are not applied until whoever
        // shows getRoot() attaches it.
        return new RenviTixActivityBinding(inflater.inflate(R.layout.renvi_tix_activity, null, false));
    }

    @Override
    public View getRoot() {
        return root;
    }
}

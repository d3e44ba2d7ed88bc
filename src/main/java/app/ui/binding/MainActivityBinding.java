package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zenvovia.liveshort.ixdatra.goodreels.R;

/**
 * View binding of the main screen: the fragment container, the four bottom tabs (icon and
 * label each) and the loading bar.
 */
public final class MainActivityBinding implements ViewBinding {
    public final ConstraintLayout root;

    public final LinearLayout llMainTabHome;

    public final ImageView ivMainTabHome;

    public final TextView tvMainTabHome;

    public final LinearLayout llMainTabForYou;

    public final ImageView ivMainTabForYou;

    public final TextView tvMainTabForYou;

    public final LinearLayout llMainTabMyList;

    public final ImageView ivMainTabMyList;

    public final TextView tvMainTabMyList;

    public final LinearLayout llMainTabMe;

    public final ImageView ivMainTabMe;

    public final TextView tvMainTabMe;

    /**
     * Loading bar; this binding leaves its visibility as the layout declares it.
     */
    public final ProgressBar pbMainLoading;

    /**
     * Thirteen views are found by id under root: a container, icon and label for each of the four
     * tabs, plus the loading bar.
     */
    public MainActivityBinding(View root) {
        // The cast throws ClassCastException unless main_activity's root is a ConstraintLayout.
        this.root = (ConstraintLayout) root;
        llMainTabHome = BindingViews.require(root, R.id.llMainTabHome);
        ivMainTabHome = BindingViews.require(root, R.id.ivMainTabHome);
        tvMainTabHome = BindingViews.require(root, R.id.tvMainTabHome);
        llMainTabForYou = BindingViews.require(root, R.id.llMainTabForYou);
        ivMainTabForYou = BindingViews.require(root, R.id.ivMainTabForYou);
        tvMainTabForYou = BindingViews.require(root, R.id.tvMainTabForYou);
        llMainTabMyList = BindingViews.require(root, R.id.llMainTabMyList);
        ivMainTabMyList = BindingViews.require(root, R.id.ivMainTabMyList);
        tvMainTabMyList = BindingViews.require(root, R.id.tvMainTabMyList);
        llMainTabMe = BindingViews.require(root, R.id.llMainTabMe);
        ivMainTabMe = BindingViews.require(root, R.id.ivMainTabMe);
        tvMainTabMe = BindingViews.require(root, R.id.tvMainTabMe);
        pbMainLoading = BindingViews.require(root, R.id.pbMainLoading);
    }

    /**
     * Inflated with no parent, so the root's XML layout params are ignored until a parent or
     * window attaches it.
     */
    public static MainActivityBinding inflate(LayoutInflater inflater) {
        return new MainActivityBinding(inflater.inflate(R.layout.main_activity, null, false));
    }

    @Override
    public View getRoot() {
        return root;
    }
}

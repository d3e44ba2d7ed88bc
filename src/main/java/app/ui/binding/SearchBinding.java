package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zenvovia.liveshort.ixdatra.goodreels.R;

/**
 * View binding of the search screen: back, the query box, the list (suggestions or results) and
 * its two progress bars (first page, next page).
 */
public final class SearchBinding implements ViewBinding {
    public final ConstraintLayout root;

    public final ImageView ivSearchBack;

    public final EditText edtSearch;

    public final RecyclerView rvSearch;

    public final ProgressBar progressBarApp;

    public final ProgressBar progressBarMore;

    public SearchBinding(View root) {
        // The search_activity root must be a ConstraintLayout, or this cast throws before any
        // child is looked up.
        this.root = (ConstraintLayout) root;
        // Every field is final and set here once, so each of these ids has to be in the layout.
        ivSearchBack = BindingViews.require(root, R.id.ivSearchBack);
        edtSearch = BindingViews.require(root, R.id.edtSearch);
        rvSearch = BindingViews.require(root, R.id.rvSearch);
        progressBarApp = BindingViews.require(root, R.id.progressBarApp);
        progressBarMore = BindingViews.require(root, R.id.progressBarMore);
    }

    public static SearchBinding inflate(LayoutInflater inflater) {
        // The view is not attached here; whoever shows getRoot() attaches it.
        return new SearchBinding(inflater.inflate(R.layout.search_activity, null, false));
    }

    @Override
    public View getRoot() {
        return root;
    }
}

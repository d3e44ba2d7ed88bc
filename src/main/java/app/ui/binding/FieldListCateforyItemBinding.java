package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zenvovia.liveshort.ixdatra.goodreels.R;

/**
 * View binding of a category row's header on the home screen: its name, the more button and its dramas.
 */
public final class FieldListCateforyItemBinding implements ViewBinding {
    public final ConstraintLayout root;

    public final TextView tvFieldListCategoryName;

    public final LinearLayout llFieldListCategoryMore;

    /**
     * Nested list of the category's dramas; no adapter or layout manager is set here.
     */
    public final RecyclerView rvFieldListCategoryItem;

    /**
     * Throws ClassCastException unless root is a ConstraintLayout.
     */
    public FieldListCateforyItemBinding(View root) {
        this.root = (ConstraintLayout) root;
        tvFieldListCategoryName = BindingViews.require(root, R.id.tvFieldListCategoryName);
        llFieldListCategoryMore = BindingViews.require(root, R.id.llFieldListCategoryMore);
        rvFieldListCategoryItem = BindingViews.require(root, R.id.rvFieldListCategoryItem);
    }

    public static FieldListCateforyItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Parent gives layout params only; the row is added to it below when attachToParent is
        // true, which needs a non-null parent.
        View root = inflater.inflate(R.layout.field_list_catefory_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new FieldListCateforyItemBinding(root);
    }

    @Override
    public View getRoot() {
        return root;
    }
}

package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zenvovia.liveshort.ixdatra.goodreels.R;

/**
 * View binding of a category row's header on the home screen: its name and the more button.
 */
public final class FieldListCateforyItemBinding implements ViewBinding {
    public final ConstraintLayout root;

    public final TextView tvFieldListCategoryName;

    public final LinearLayout llFieldListCategoryMore;

    public FieldListCateforyItemBinding(View root) {
        this.root = (ConstraintLayout) root;
        tvFieldListCategoryName = BindingViews.require(root, R.id.tvFieldListCategoryName);
        llFieldListCategoryMore = BindingViews.require(root, R.id.llFieldListCategoryMore);
    }

    public static FieldListCateforyItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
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

package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zenvovia.liveshort.ixdatra.goodreels.R;

/**
 * View binding of one category in the filter dialog: its name.
 */
public final class FieldFilterItemBinding implements ViewBinding {
    public final ConstraintLayout root;

    public final TextView tvFieldFilterName;

    /**
     * Throws ClassCastException unless the layout's root is a ConstraintLayout.
     */
    public FieldFilterItemBinding(View root) {
        this.root = (ConstraintLayout) root;
        tvFieldFilterName = BindingViews.require(root, R.id.tvFieldFilterName);
    }

    public static FieldFilterItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attach stays false so the parent only supplies layout params; the view joins the parent
        // only through addView when attachToParent is true.
        View root = inflater.inflate(R.layout.field_filter_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new FieldFilterItemBinding(root);
    }

    @Override
    public View getRoot() {
        return root;
    }
}

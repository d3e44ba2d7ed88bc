package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zenvovia.liveshort.ixdatra.goodreels.R;

/**
 * View binding of one row of the language list: the flag and the language's name.
 */
public final class LanguageItemBinding implements ViewBinding {
    public final ConstraintLayout root;

    public final ImageView ivFieldLanguage;

    public final TextView tvFieldLanguage;

    /**
     * Casts root to ConstraintLayout, throwing ClassCastException for any other root; flag and
     * name are then found by id.
     */
    public LanguageItemBinding(View root) {
        this.root = (ConstraintLayout) root;
        ivFieldLanguage = BindingViews.require(root, R.id.ivFieldLanguage);
        tvFieldLanguage = BindingViews.require(root, R.id.tvFieldLanguage);
    }

    public static LanguageItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Parent sets layout params but attaching happens only via addView below; attachToParent
        // true with a null parent throws NullPointerException.
        View root = inflater.inflate(R.layout.language_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new LanguageItemBinding(root);
    }

    @Override
    public View getRoot() {
        return root;
    }
}

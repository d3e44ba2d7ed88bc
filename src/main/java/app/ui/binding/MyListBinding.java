package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zenvovia.liveshort.ixdatra.goodreels.R;

/**
 * View binding of the My List tab: the History and My Collection tabs and the container of
 * the chosen tab's fragment (flMyListContainer).
 */
public final class MyListBinding implements ViewBinding {
    public final ConstraintLayout root;

    public final TextView tabHistory;

    public final TextView tabMyCollection;

    /**
     * Field contentContainer maps to id flMyListContainer, so a search for the id name will not
     * find this field.
     */
    public final FrameLayout contentContainer;

    /**
     * Root must be a ConstraintLayout or the cast throws ClassCastException.
     */
    public MyListBinding(View root) {
        this.root = (ConstraintLayout) root;
        tabHistory = BindingViews.require(root, R.id.tabHistory);
        tabMyCollection = BindingViews.require(root, R.id.tabMyCollection);
        contentContainer = BindingViews.require(root, R.id.flMyListContainer);
    }

    public static MyListBinding inflate(LayoutInflater inflater) {
        return new MyListBinding(inflater.inflate(R.layout.my_list, null, false));
    }

    @Override
    public View getRoot() {
        return root;
    }
}

package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zenvovia.liveshort.ixdatra.goodreels.R;

/**
 * View binding of My Collection: the list of saved dramas.
 */
public final class MyCollectionBinding implements ViewBinding {
    public final ConstraintLayout root;

    public final RecyclerView rvMyCollection;

    /**
     * Root must be a ConstraintLayout or the cast throws ClassCastException.
     */
    public MyCollectionBinding(View root) {
        this.root = (ConstraintLayout) root;
        rvMyCollection = BindingViews.require(root, R.id.rvMyCollection);
    }

    /**
     * No parent is passed, so the root's layout params from XML apply only once the view is
     * attached.
     */
    public static MyCollectionBinding inflate(LayoutInflater inflater) {
        return new MyCollectionBinding(inflater.inflate(R.layout.my_collection, null, false));
    }

    @Override
    public View getRoot() {
        return root;
    }
}

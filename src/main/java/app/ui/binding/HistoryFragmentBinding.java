package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zenvovia.liveshort.ixdatra.goodreels.R;

/**
 * View binding of the watch history: its list and the empty notice.
 */
public final class HistoryFragmentBinding implements ViewBinding {
    public final ConstraintLayout root;

    public final RecyclerView rvHistory;

    /**
     * Empty notice; this binding sets no visibility, so showing it or rvHistory is left to the
     * caller.
     */
    public final LinearLayout llEmpty;

    public HistoryFragmentBinding(View root) {
        this.root = (ConstraintLayout) root;
        rvHistory = BindingViews.require(root, R.id.rvHistory);
        llEmpty = BindingViews.require(root, R.id.llEmpty);
    }

    /**
     * With no parent, the root's XML layout params are not applied until the view is attached.
     */
    public static HistoryFragmentBinding inflate(LayoutInflater inflater) {
        return new HistoryFragmentBinding(inflater.inflate(R.layout.history_fragment, null, false));
    }

    @Override
    public View getRoot() {
        return root;
    }
}

package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Base binding class for the filter dialog layout.
 */
public abstract class FilterBindingBase extends ViewDataBinding {

    // Close button for dismissing the dialog
    public final ImageView closeIcon;

    // RecyclerView showing all available filter options
    public final RecyclerView filterList;

    /**
     * @param view       Root view of the layout.
     * @param closeIcon  Close (X) button image view.
     * @param filterList RecyclerView containing filter list items.
     */
    public FilterBindingBase(View view, ImageView closeIcon, RecyclerView filterList) {
        // Both fields are final and assigned once here. Subclasses pass their mapped views in this
        // order: close icon, then list.
        super(view);
        this.closeIcon = closeIcon;
        this.filterList = filterList;
    }
}

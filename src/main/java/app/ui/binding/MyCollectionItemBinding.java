package app.ui.binding;

import android.view.View;

/** The views of ItemViewHolder's collection row: its root and the layout that takes taps. */
public final class MyCollectionItemBinding {
    public final View root;

    public final View itemLayout;

    /**
     * Plain holder, not a ViewBinding; both views are stored as given.
     */
    public MyCollectionItemBinding(View root, View itemLayout) {
        this.root = root;
        this.itemLayout = itemLayout;
    }
}

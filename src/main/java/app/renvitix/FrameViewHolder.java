package app.renvitix;

import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import app.common.FrameBinding;

/**
 * Holder that only wraps a FrameLayout root binding, with no logic of its own.
 */
public final class FrameViewHolder extends ViewHolder {
    public final FrameBinding binding;
    /** The ad row whose ad this holder's frame asked for last. */
    public Object item;

    public FrameViewHolder(FrameBinding frameBinding) {
        super((FrameLayout) frameBinding.root);
        this.binding = frameBinding;
    }
}

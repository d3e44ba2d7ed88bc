package app.renvitix;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import app.binding.BinaryBinding;
import app.collection.ViewClickLambda;
import app.network.AppExtensionsKt;
import kotlin.Lazy;
import kotlin.LazyKt;
import search.TagAdapter;

/**
 * Row holder that shows a horizontal list of items and handles a debounced click on the whole row.
 */
public final class RenviTixViewHolder extends ViewHolder {
    public final BinaryBinding binding;
    /**
     * The inner adapter is created lazily, only on first access, and then reused for this row.
     */
    public final Lazy adapter = LazyKt.lazy(TagAdapter::new);

    public RenviTixViewHolder(final RenviTixAdapter2 categoryAdapter, BinaryBinding binaryBinding) {
        super((ConstraintLayout) binaryBinding.root);
        this.binding = binaryBinding;
        ((RecyclerView) binaryBinding.tagList).setAdapter((TagAdapter) this.adapter.getValue());
        RecyclerView recyclerView = (RecyclerView) binaryBinding.tagList;
        ConstraintLayout constraintLayout = (ConstraintLayout) binaryBinding.root;
        // The inner list is horizontal, and false keeps its items in normal order.
        recyclerView.setLayoutManager(new LinearLayoutManager(constraintLayout.getContext(), LinearLayoutManager.HORIZONTAL, false));
        // Debounced clicks stop fast repeated taps from firing the row action more than once.
        AppExtensionsKt.setDebouncedClickListener(constraintLayout, new ViewClickLambda(2, categoryAdapter, this));
    }
}

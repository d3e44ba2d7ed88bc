package app.renvitix;

import androidx.recyclerview.widget.GridLayoutManager;

import com.bytedance.sdk.shortplay.api.ShortPlay;
import com.zenvovia.liveshort.ixdatra.goodreels.presentation.renvitix.RenviTixActivity;

/**
 * Span-size lookup for the category grid.
 */
public final class RenviTixSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final RenviTixActivity activity;

    /**
     * Holds the activity rather than the adapter, so each lookup reads categoryAdapterLazy's
     * current list. A position outside that list throws.
     */
    public RenviTixSpanSizeLookup(RenviTixActivity renviTixActivity) {
        this.activity = renviTixActivity;
    }

    // ShortPlay items take one span, all other items three
    @Override
    public final int getSpanSize(int i) {
        // The item is read from the shared category adapter at the same position, so both must
        // hold the same list.
        return ((RenviTixAdapter2) this.activity.categoryAdapterLazy.getValue()).getCurrentList().get(i) instanceof ShortPlay ? 1 : 3;
    }
}

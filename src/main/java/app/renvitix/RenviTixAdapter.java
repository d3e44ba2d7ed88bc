package app.renvitix;

import androidx.appcompat.app.g0;

import com.bytedance.sdk.shortplay.api.ShortPlay;
import com.zenvovia.liveshort.ixdatra.goodreels.presentation.renvitix.RenviTixActivity;

/**
 * Span-size lookup for the category grid.
 */
public final class RenviTixAdapter extends g0 {
    public final RenviTixActivity activity;

    public RenviTixAdapter(RenviTixActivity renviTixActivity) {
        this.activity = renviTixActivity;
    }

    // ShortPlay items take one span, all other items three
    @Override
    public final int i(int i) {
        int flag = RenviTixActivity.CATEGORY_FLAG_DEFAULT;
        // The item is read from the shared category adapter at the same position, so both must
        // hold the same list.
        return ((RenviTixAdapter2) this.activity.categoryAdapterLazy.getValue()).holder.items.get(i) instanceof ShortPlay ? 1 : 3;
    }
}

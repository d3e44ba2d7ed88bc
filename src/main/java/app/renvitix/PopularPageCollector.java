package app.renvitix;

import com.bytedance.sdk.shortplay.api.PSSDK;

import java.util.ArrayList;
import java.util.List;

import app.state.CollectionState;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.MutableStateFlow;

/**
 * Appends each page of feed results to the current list and publishes the merged list.
 */
public final class PopularPageCollector implements FlowCollector<Object> {
    public final RenviTixViewModel viewModel;

    public PopularPageCollector(RenviTixViewModel renviTixViewModel) {
        this.viewModel = renviTixViewModel;
    }

    /**
     * Example: 40 items in state plus a 40-item page with hasMore true gives 80 items before ads,
     * and paging stays on.
     */
    @Override
    public final Object emit(Object obj, Continuation<? super Unit> continuation) {
        PSSDK.FeedListLoadResult feedListLoadResult = (PSSDK.FeedListLoadResult) obj;
        // A null result counts as no more pages, which stops further paging.
        boolean hasMore = feedListLoadResult != null ? feedListLoadResult.hasMore : false;
        RenviTixViewModel renviTixViewModel = this.viewModel;
        renviTixViewModel.isPaging = hasMore;
        MutableStateFlow mutableStateFlow = renviTixViewModel.stateFlow;
        // The cast assumes stateFlow always holds a CollectionState; a null value, as in loading
        // or failure, starts from empty.
        List list = (List) ((CollectionState) mutableStateFlow.getValue()).value;
        // Works on a copy so the list already in the flow is never changed in place.
        ArrayList arrayList = list != null ? new ArrayList(list) : new ArrayList();
        List page = feedListLoadResult != null ? feedListLoadResult.dataList : null;
        if (page == null) {
            page = new ArrayList();
        }
        arrayList.addAll(page);
        // Ads are inserted after the new items are added, so they are placed over the full merged
        // list.
        renviTixViewModel.insertAdItems(arrayList);
        // A non-null list with a null error makes this state Success, even when the page added
        // nothing.
        mutableStateFlow.setValue(new CollectionState(arrayList, null));
        return Unit.INSTANCE;
    }
}

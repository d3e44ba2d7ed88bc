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
 * Third copy of the page-append collector. Keep it in step with the other two.
 */
public final class NewDramasPageCollector implements FlowCollector<Object> {
    public final RenviTixViewModel viewModel;

    public NewDramasPageCollector(RenviTixViewModel renviTixViewModel) {
        this.viewModel = renviTixViewModel;
    }

    /**
     * Each emission replaces isPaging with the page's hasMore and republishes the merged list as
     * one new CollectionState.
     */
    @Override
    public final Object emit(Object obj, Continuation<? super Unit> continuation) {
        PSSDK.FeedListLoadResult feedListLoadResult = (PSSDK.FeedListLoadResult) obj;
        // A null result sets isPaging to false.
        boolean hasMore = feedListLoadResult != null ? feedListLoadResult.hasMore : false;
        RenviTixViewModel renviTixViewModel = this.viewModel;
        renviTixViewModel.isPaging = hasMore;
        MutableStateFlow mutableStateFlow = renviTixViewModel.stateFlow;
        // Assumes stateFlow holds a CollectionState; a null value, as in loading or failure,
        // starts from an empty list.
        List list = (List) ((CollectionState) mutableStateFlow.getValue()).value;
        // A mutable copy of the current items keeps the old state unchanged.
        ArrayList arrayList = list != null ? new ArrayList(list) : new ArrayList();
        List page = feedListLoadResult != null ? feedListLoadResult.dataList : null;
        // A null dataList adds nothing. For example, 40 items and a null page republish the same
        // 40 items.
        if (page == null) {
            page = new ArrayList();
        }
        arrayList.addAll(page);
        // Ads are placed on the merged list before the state is emitted.
        renviTixViewModel.insertAdItems(arrayList);
        mutableStateFlow.setValue(new CollectionState(arrayList, null));
        return Unit.INSTANCE;
    }
}

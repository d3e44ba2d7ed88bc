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
 * Same merge as PopularPageCollector. A null result or a null dataList adds nothing and ends paging.
 */
public final class CategoryPageCollector implements FlowCollector<Object> {
    public final RenviTixViewModel viewModel;

    public CategoryPageCollector(RenviTixViewModel renviTixViewModel) {
        this.viewModel = renviTixViewModel;
    }

    @Override
    public final Object emit(Object obj, Continuation<? super Unit> continuation) {
        // The cast lets null through; any other type throws.
        PSSDK.FeedListLoadResult feedListLoadResult = (PSSDK.FeedListLoadResult) obj;
        // hasMore decides whether later pages will be requested.
        boolean hasMore = feedListLoadResult != null ? feedListLoadResult.hasMore : false;
        RenviTixViewModel renviTixViewModel = this.viewModel;
        renviTixViewModel.isPaging = hasMore;
        MutableStateFlow mutableStateFlow = renviTixViewModel.stateFlow;
        // The list shown so far; a null value starts from empty.
        List list = (List) ((CollectionState) mutableStateFlow.getValue()).value;
        // A copy is made so the published list stays unchanged until a new state replaces it.
        ArrayList arrayList = list != null ? new ArrayList(list) : new ArrayList();
        List page = feedListLoadResult != null ? feedListLoadResult.dataList : null;
        if (page == null) {
            page = new ArrayList();
        }
        // Pages are added in arrival order; repeated items are not removed.
        arrayList.addAll(page);
        // Ad slots are computed on the combined list before it is published.
        renviTixViewModel.insertAdItems(arrayList);
        mutableStateFlow.setValue(new CollectionState(arrayList, null));
        return Unit.INSTANCE;
    }
}

package app.renvitix;

import com.bytedance.sdk.shortplay.api.PSSDK;

import java.util.ArrayList;
import java.util.List;

import app.state.CollectionState;

/**
 * Appends each page of feed results to the current list and publishes the merged list.
 */
public final class FeedListCollector implements sb.g_2 {
    public final RenviTixViewModel viewModel;

    public FeedListCollector(RenviTixViewModel renviTixViewModel) {
        this.viewModel = renviTixViewModel;
    }

    @Override
    public final Object emit(Object obj, ua.f_2 continuation) {
        PSSDK.FeedListLoadResult feedListLoadResult = (PSSDK.FeedListLoadResult) obj;
        // A null result counts as no more pages, which stops further paging.
        boolean z = feedListLoadResult != null ? feedListLoadResult.hasMore : false;
        RenviTixViewModel renviTixViewModel = this.viewModel;
        renviTixViewModel.isPaging = z;
        sb.i0_2 mutableStateFlow = renviTixViewModel.stateFlow;
        List list = (List) ((CollectionState) mutableStateFlow.f()).value;
        // Works on a copy so the list already in the flow is never changed in place.
        ArrayList arrayList = list != null ? ra.i_2.e0(list) : new ArrayList();
        List list2 = feedListLoadResult != null ? feedListLoadResult.dataList : null;
        if (list2 == null) {
            list2 = new ArrayList();
        }
        arrayList.addAll(list2);
        // Ads are inserted after the new items are added, so they are placed over the full merged
        // list.
        RenviTixViewModel.insertAdItems(renviTixViewModel, arrayList);
        mutableStateFlow.g(null, new CollectionState(arrayList));
        return qa.o_2.a;
    }
}

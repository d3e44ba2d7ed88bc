package app.renvitix;

import com.bytedance.sdk.shortplay.api.PSSDK;

import java.util.ArrayList;
import java.util.List;

import app.state.CollectionState;

/**
 * Same merge as FeedListCollector. A null result or a null dataList adds nothing and ends paging.
 */
public final class FeedListCollectorSecond implements sb.g_2 {
    public final RenviTixViewModel viewModel;

    public FeedListCollectorSecond(RenviTixViewModel renviTixViewModel) {
        this.viewModel = renviTixViewModel;
    }

    @Override
    public final Object emit(Object obj, ua.f_2 continuation) {
        PSSDK.FeedListLoadResult feedListLoadResult = (PSSDK.FeedListLoadResult) obj;
        // hasMore decides whether later pages will be requested.
        boolean z = feedListLoadResult != null ? feedListLoadResult.hasMore : false;
        RenviTixViewModel renviTixViewModel = this.viewModel;
        renviTixViewModel.isPaging = z;
        sb.i0_2 mutableStateFlow = renviTixViewModel.stateFlow;
        List list = (List) ((CollectionState) mutableStateFlow.f()).value;
        // A copy is made so the published list stays unchanged until a new state replaces it.
        ArrayList arrayList = list != null ? ra.i_2.e0(list) : new ArrayList();
        List list2 = feedListLoadResult != null ? feedListLoadResult.dataList : null;
        if (list2 == null) {
            list2 = new ArrayList();
        }
        arrayList.addAll(list2);
        // Ad slots are computed on the combined list before it is published.
        RenviTixViewModel.insertAdItems(renviTixViewModel, arrayList);
        mutableStateFlow.g(null, new CollectionState(arrayList));
        return qa.o_2.a;
    }
}

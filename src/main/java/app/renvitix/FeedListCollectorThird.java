package app.renvitix;

import com.bytedance.sdk.shortplay.api.PSSDK;

import java.util.ArrayList;
import java.util.List;

import app.state.CollectionState;

/**
 * Third copy of the page-append collector. Keep it in step with the other two.
 */
public final class FeedListCollectorThird implements sb.g_2 {
    public final RenviTixViewModel viewModel;

    public FeedListCollectorThird(RenviTixViewModel renviTixViewModel) {
        this.viewModel = renviTixViewModel;
    }

    @Override
    public final Object emit(Object obj, ua.f_2 continuation) {
        PSSDK.FeedListLoadResult feedListLoadResult = (PSSDK.FeedListLoadResult) obj;
        // A null result sets isPaging to false.
        boolean z = feedListLoadResult != null ? feedListLoadResult.hasMore : false;
        RenviTixViewModel renviTixViewModel = this.viewModel;
        renviTixViewModel.isPaging = z;
        sb.i0_2 mutableStateFlow = renviTixViewModel.stateFlow;
        List list = (List) ((CollectionState) mutableStateFlow.f()).value;
        // A mutable copy of the current items keeps the old state unchanged.
        ArrayList arrayList = list != null ? ra.i_2.e0(list) : new ArrayList();
        List list2 = feedListLoadResult != null ? feedListLoadResult.dataList : null;
        if (list2 == null) {
            list2 = new ArrayList();
        }
        arrayList.addAll(list2);
        // Ads are placed on the merged list before the state is emitted.
        RenviTixViewModel.insertAdItems(renviTixViewModel, arrayList);
        mutableStateFlow.g(null, new CollectionState(arrayList));
        return qa.o_2.a;
    }
}

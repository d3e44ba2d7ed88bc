package app.ixdatra;

import com.bytedance.sdk.shortplay.api.PSSDK;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.state.CollectionState;

import sb.i0_2;

/**
 * Collector that publishes a shuffled copy of each feed result to the episode flow.
 */
public final class FeedCollector implements sb.g_2 {
    public final PlayViewModel owner;

    public FeedCollector(PlayViewModel playViewModel) {
        this.owner = playViewModel;
    }

    @Override
    public final Object emit(Object obj, ua.f_2 continuation) {
        PSSDK.FeedListLoadResult result = (PSSDK.FeedListLoadResult) obj;
        PlayViewModel playViewModel = this.owner;
        // Resetting to 3 caps RetryLoadLambda at one retry after a successful load.
        playViewModel.pageSize = 3;
        // A null result means no more pages.
        playViewModel.isFirstLoad = result != null ? result.hasMore : false;
        i0_2 mutableStateFlow = playViewModel.mutableEpisodes;
        List dataList;
        List list;
        if (result != null && (dataList = result.dataList) != null) {
            // Shuffled after copying, so the SDK's list is left in its order.
            list = ra.i_2.f0(dataList);
            Collections.shuffle(list);
        } else {
            // A null result or list still publishes an empty state, not nothing.
            list = new ArrayList<>();
        }
        mutableStateFlow.g(null, new CollectionState(list));
        return qa.o_2.a;
    }
}

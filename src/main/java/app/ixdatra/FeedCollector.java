package app.ixdatra;

import com.bytedance.sdk.shortplay.api.PSSDK;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.state.CollectionState;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.MutableStateFlow;

/**
 * Collector that publishes a shuffled copy of each feed result to the episode flow.
 */
public final class FeedCollector implements FlowCollector<Object> {
    public final PlayViewModel owner;

    public FeedCollector(PlayViewModel playViewModel) {
        this.owner = playViewModel;
    }

    @Override
    public final Object emit(Object obj, Continuation<? super Unit> continuation) {
        PSSDK.FeedListLoadResult result = (PSSDK.FeedListLoadResult) obj;
        PlayViewModel playViewModel = this.owner;
        // Resetting to 3 caps RetryLoadLambda at one retry after a successful load.
        playViewModel.retryCount = 3;
        // A null result means no more pages; the next load asks for the following page.
        playViewModel.hasMore = result != null ? result.hasMore : false;
        playViewModel.pageNumber++;
        MutableStateFlow mutableStateFlow = playViewModel.mutableEpisodes;
        List dataList;
        List list;
        if (result != null && (dataList = result.dataList) != null) {
            // Shuffled after copying, so the SDK's list is left in its order.
            list = CollectionsKt.toMutableList((java.util.Collection) dataList);
            Collections.shuffle(list);
        } else {
            // A null result or list still publishes an empty state, not nothing.
            list = new ArrayList<>();
        }
        mutableStateFlow.setValue(new CollectionState(list, null));
        return Unit.INSTANCE;
    }
}

package app.favourite;

import com.bytedance.sdk.shortplay.api.ShortPlay;
import com.zenvovia.liveshort.ixdatra.goodreels.common.util.HelperUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.state.CollectionState;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class CategoryListCollector implements FlowCollector<Object> {
    public final FavouriteViewModel viewModel;

    public CategoryListCollector(FavouriteViewModel favouriteViewModel) {
        this.viewModel = favouriteViewModel;
    }


    /**
     * Maps each category, in order, to an unselected FavouriteDisplay whose resource depends only
     * on its position, then publishes the list as a new CollectionState.
     */
    @Override
    public final Object emit(Object obj, Continuation<? super Unit> continuation) {
        List<ShortPlay.IxdaTraCategory> list = (List<ShortPlay.IxdaTraCategory>) obj;
        for (ShortPlay.IxdaTraCategory category : list) {
            System.out.println("getListCategory: " + category.id);
        }
        Iterable iterable = list;
        ArrayList arrayList = new ArrayList(list.size());
        int index = 0;
        Iterator it = iterable.iterator();
        while (it.hasNext()) {
            ShortPlay.IxdaTraCategory item = (ShortPlay.IxdaTraCategory) it.next();
            int nextIndex = index + 1;
            // index starts at 0 and only increases, so this branch is reached only after it
            // overflows past Integer.MAX_VALUE.
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
            }
            int resource = HelperUtil.INSTANCE.getListResource(index);
            arrayList.add(new FavouriteDisplay(item, new Integer(resource), false));
            index = nextIndex;
        }


        this.viewModel.getDisplayState().setValue(new CollectionState(arrayList, null));
        return Unit.INSTANCE;
    }
}

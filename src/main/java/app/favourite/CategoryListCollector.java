package app.favourite;

import com.bytedance.sdk.shortplay.api.ShortPlay;
import com.zenvovia.liveshort.ixdatra.goodreels.common.util.HelperUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import qa.o_2;

import app.state.CollectionState;

public final class CategoryListCollector implements sb.g_2 {
    public final FavouriteViewModel viewModel;

    public CategoryListCollector(FavouriteViewModel favouriteViewModel) {
        this.viewModel = favouriteViewModel;
    }


    /**
     * Maps each category, in order, to an unselected FavouriteDisplay whose resource depends only
     * on its position, then publishes the list as a new CollectionState.
     */
    @Override
    public final Object emit(Object obj, ua.f_2 continuation) {
        List<ShortPlay.IxdaTraCategory> list = (List<ShortPlay.IxdaTraCategory>) obj;
        for (ShortPlay.IxdaTraCategory chapter : list) {
            System.out.println(String.valueOf(android.support.v4.media.session.d_2.j(chapter.id, "getListCategory: ")));
        }
        Iterable iterable = list;
        ArrayList arrayList = new ArrayList(ra.k_2.K(iterable));
        int index = 0;
        Iterator it = iterable.iterator();
        while (it.hasNext()) {
            ShortPlay.IxdaTraCategory chapter2 = (ShortPlay.IxdaTraCategory) it.next();
            int nextIndex = index + 1;
            // index starts at 0 and only increases, so this branch is reached only after it
            // overflows past Integer.MAX_VALUE.
            if (index < 0) {
                ra.j_2.J();
                throw null;
            }
            int index2 = HelperUtil.INSTANCE.getListResource(index);
            arrayList.add(new FavouriteDisplay(chapter2, new Integer(index2), false));
            index = nextIndex;
        }


        this.viewModel.displayState.g(null, new CollectionState(arrayList));
        return o_2.a;
    }
}

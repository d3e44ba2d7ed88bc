package app.renvitix;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.model.AdItem;
import app.state.CollectionState;

/**
 * Marks every ad item in the current list as not ready and publishes the result, for example so
 * ads can be loaded again.
 */
public final class ResetItemStatesLambda extends wa.h implements eb.p_2 {
    public final RenviTixViewModel viewModel;

    public ResetItemStatesLambda(RenviTixViewModel renviTixViewModel, ua.f_2 continuation) {
        super(2, continuation);
        this.viewModel = renviTixViewModel;
    }

    @Override
    public final ua.f_2 create(Object obj, ua.f_2 continuation) {
        return new ResetItemStatesLambda(this.viewModel, continuation);
    }

    @Override // eb.p_2
    public final Object invoke(Object obj, Object obj2) {
        ResetItemStatesLambda resetItemStatesLambda = (ResetItemStatesLambda) create((pb.w_2) obj, (ua.f_2) obj2);
        qa.o_2 unit = qa.o_2.a;
        resetItemStatesLambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        va.a coroutineSingletons = va.a.COROUTINE_SUSPENDED;
        z7.s_2.l(obj);
        List list = (List) ((CollectionState) this.viewModel.stateFlow.f()).value;
        // Works on a copy, and an empty list when the state holds null.
        ArrayList arrayList = list != null ? ra.i_2.e0(list) : new ArrayList();
        Iterator it = arrayList.iterator();
        int i = 0;
        while (it.hasNext()) {
            Object next = it.next();
            int i2 = i + 1;
            // Index overflow guard: the counter going negative means more than Integer.MAX_VALUE
            // items.
            if (i < 0) {
                ra.j_2.J();
                throw null;
            }
            if (next instanceof AdItem) {
                // Each ad item is copied before ready is set, so instances held by the old state
                // are left as they were.
                AdItem adItem = AdItem.copy((AdItem) next);
                adItem.ready = false;
                // set only replaces an element and does not change the list's structure, so the
                // open iterator stays valid.
                arrayList.set(i, adItem);
            }
            i = i2;
        }
        this.viewModel.stateFlow.g(null, new CollectionState(arrayList));
        return qa.o_2.a;
    }
}

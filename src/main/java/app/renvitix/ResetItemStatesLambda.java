package app.renvitix;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import presentation.NativeAdsDisplay;
import app.state.CollectionState;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Marks every ad item in the current list as not ready and publishes the result, for example so
 * ads can be loaded again.
 */
public final class ResetItemStatesLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final RenviTixViewModel viewModel;

    public ResetItemStatesLambda(RenviTixViewModel renviTixViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = renviTixViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ResetItemStatesLambda(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ResetItemStatesLambda resetItemStatesLambda = (ResetItemStatesLambda) create(obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        resetItemStatesLambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        List list = (List) ((CollectionState) this.viewModel.stateFlow.getValue()).value;
        // Works on a copy, and an empty list when the state holds null.
        ArrayList arrayList = list != null ? new ArrayList(list) : new ArrayList();
        Iterator it = arrayList.iterator();
        int index = 0;
        while (it.hasNext()) {
            Object next = it.next();
            int nextIndex = index + 1;
            // Index overflow guard: the counter going negative means more than Integer.MAX_VALUE
            // items.
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            if (next instanceof NativeAdsDisplay) {
                // Each ad item is copied before ready is set, so instances held by the old state
                // are left as they were.
                NativeAdsDisplay adItem = ((NativeAdsDisplay) next).copy();
                adItem.isRequested = false;
                // set only replaces an element and does not change the list's structure, so the
                // open iterator stays valid.
                arrayList.set(index, adItem);
            }
            index = nextIndex;
        }
        this.viewModel.stateFlow.setValue(new CollectionState(arrayList, null));
        return Unit.INSTANCE;
    }
}

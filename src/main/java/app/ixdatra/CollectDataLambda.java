package app.ixdatra;

import app.network.AppExtensionsKt;
import app.state.CollectionState;

/**
 * Coroutine block that passes each data CollectionState to handleState with an action bound to the
 * owner.
 */
public final class CollectDataLambda extends wa.h implements eb.p_2 {
    public Object item;
    public final ForYouFragment2 owner;

    public CollectDataLambda(ForYouFragment2 forYouFragment2, ua.f_2 continuation) {
        super(2, continuation);
        this.owner = forYouFragment2;
    }

    @Override
    public final ua.f_2 create(Object obj, ua.f_2 continuation) {
        CollectDataLambda collectDataLambda = new CollectDataLambda(this.owner, continuation);
        collectDataLambda.item = obj;
        return collectDataLambda;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each emission gets a new instance so item is not shared between runs.
        CollectDataLambda collectDataLambda = (CollectDataLambda) create((CollectionState) obj, (ua.f_2) obj2);
        qa.o_2 unit = qa.o_2.a;
        collectDataLambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        va.a coroutineSingletons = va.a.COROUTINE_SUSPENDED;
        // Propagates a failed result before the state is handled.
        z7.s_2.l(obj);
        AppExtensionsKt.handleState((CollectionState) this.item, new j2.k_2(this.owner, 28));
        return qa.o_2.a;
    }
}

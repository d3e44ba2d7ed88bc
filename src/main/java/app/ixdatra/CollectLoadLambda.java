package app.ixdatra;

import app.network.AppExtensionsKt;
import app.state.CollectionState;

/**
 * Coroutine block that passes each load CollectionState to handleState with an action that also
 * gets the state.
 */
public final class CollectLoadLambda extends wa.h implements eb.p_2 {
    public Object item;
    public final ForYouFragment2 owner;

    public CollectLoadLambda(ForYouFragment2 forYouFragment2, ua.f_2 continuation) {
        super(2, continuation);
        this.owner = forYouFragment2;
    }

    @Override
    public final ua.f_2 create(Object obj, ua.f_2 continuation) {
        CollectLoadLambda collectLoadLambda = new CollectLoadLambda(this.owner, continuation);
        collectLoadLambda.item = obj;
        return collectLoadLambda;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Creates a fresh copy per value, then runs it at once without suspending.
        CollectLoadLambda collectLoadLambda = (CollectLoadLambda) create((CollectionState) obj, (ua.f_2) obj2);
        qa.o_2 unit = qa.o_2.a;
        collectLoadLambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        va.a coroutineSingletons = va.a.COROUTINE_SUSPENDED;
        // Throws if resumed with a failure so a bad state is never handled.
        z7.s_2.l(obj);
        CollectionState state = (CollectionState) this.item;
        AppExtensionsKt.handleState(state, new t2.l_2(13, this.owner, state));
        return qa.o_2.a;
    }
}

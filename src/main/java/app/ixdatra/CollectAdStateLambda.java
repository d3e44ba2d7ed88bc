package app.ixdatra;

import app.network.AppExtensionsKt;
import app.state.CollectionState;

/**
 * Coroutine block that hands each CollectionState to handleState with an action bound to the owner
 * fragment.
 */
public final class CollectAdStateLambda extends wa.h implements eb.p_2 {
    public Object item;
    public final ForYouFragment2 owner;

    public CollectAdStateLambda(ForYouFragment2 forYouFragment2, ua.f_2 continuation) {
        super(2, continuation);
        this.owner = forYouFragment2;
    }

    @Override
    public final ua.f_2 create(Object obj, ua.f_2 continuation) {
        CollectAdStateLambda collectAdStateLambda = new CollectAdStateLambda(this.owner, continuation);
        // The emitted value is stored on the fresh instance that invokeSuspend later reads.
        collectAdStateLambda.item = obj;
        return collectAdStateLambda;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CollectAdStateLambda collectAdStateLambda = (CollectAdStateLambda) create((CollectionState) obj, (ua.f_2) obj2);
        qa.o_2 unit = qa.o_2.a;
        // Runs the body directly; it never suspends, so unit is always returned.
        collectAdStateLambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        va.a coroutineSingletons = va.a.COROUTINE_SUSPENDED;
        // Rethrows if the resumed value is a failure before the state is used.
        z7.s_2.l(obj);
        CollectionState state = (CollectionState) this.item;
        AppExtensionsKt.handleState(state, new t2.e_2(15, this.owner, state));
        return qa.o_2.a;
    }
}

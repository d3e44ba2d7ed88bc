package app.ixdatra;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.ResultKt;

import app.network.AppExtensionsKt;
import app.state.CollectionState;

/**
 * Coroutine block that hands each CollectionState to handleState with an action bound to the owner
 * fragment.
 */
public final class CollectAdStateLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object item;
    public final ForYouFragment2 owner;

    public CollectAdStateLambda(ForYouFragment2 forYouFragment2, Continuation continuation) {
        super(2, continuation);
        this.owner = forYouFragment2;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        CollectAdStateLambda collectAdStateLambda = new CollectAdStateLambda(this.owner, continuation);
        // The emitted value is stored on the fresh instance that invokeSuspend later reads.
        collectAdStateLambda.item = obj;
        return collectAdStateLambda;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CollectAdStateLambda collectAdStateLambda = (CollectAdStateLambda) create((CollectionState) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        // Runs the body directly; it never suspends, so unit is always returned.
        collectAdStateLambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the resumed value is a failure before the state is used.
        ResultKt.throwOnFailure(obj);
        CollectionState state = (CollectionState) this.item;
        AppExtensionsKt.handleState(state, new FeedPageCallback(this.owner, state));
        return Unit.INSTANCE;
    }
}

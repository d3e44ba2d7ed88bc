package app.ixdatra;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.ResultKt;

import app.network.AppExtensionsKt;
import app.state.CollectionState;

/**
 * Coroutine block that passes each data CollectionState to handleState with an action bound to the
 * owner.
 */
public final class CollectDataLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object item;
    public final ForYouFragment2 owner;

    public CollectDataLambda(ForYouFragment2 forYouFragment2, Continuation continuation) {
        super(2, continuation);
        this.owner = forYouFragment2;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        CollectDataLambda collectDataLambda = new CollectDataLambda(this.owner, continuation);
        collectDataLambda.item = obj;
        return collectDataLambda;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each emission gets a new instance so item is not shared between runs.
        CollectDataLambda collectDataLambda = (CollectDataLambda) create((CollectionState) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        collectDataLambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Propagates a failed result before the state is handled.
        ResultKt.throwOnFailure(obj);
        AppExtensionsKt.handleState((CollectionState) this.item, new FeedRetryCallback(this.owner));
        return Unit.INSTANCE;
    }
}

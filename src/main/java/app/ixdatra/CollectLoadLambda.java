package app.ixdatra;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.ResultKt;

import app.network.AppExtensionsKt;
import app.state.CollectionState;

/**
 * Coroutine block that passes each load CollectionState to handleState with an action that also
 * gets the state.
 */
public final class CollectLoadLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object item;
    public final ForYouFragment2 owner;

    public CollectLoadLambda(ForYouFragment2 forYouFragment2, Continuation continuation) {
        super(2, continuation);
        this.owner = forYouFragment2;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        CollectLoadLambda collectLoadLambda = new CollectLoadLambda(this.owner, continuation);
        collectLoadLambda.item = obj;
        return collectLoadLambda;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Creates a fresh copy per value, then runs it at once without suspending.
        CollectLoadLambda collectLoadLambda = (CollectLoadLambda) create((CollectionState) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        collectLoadLambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Throws if resumed with a failure so a bad state is never handled.
        ResultKt.throwOnFailure(obj);
        CollectionState state = (CollectionState) this.item;
        AppExtensionsKt.handleState(state, new SaveStateCallback(this.owner, state));
        return Unit.INSTANCE;
    }
}

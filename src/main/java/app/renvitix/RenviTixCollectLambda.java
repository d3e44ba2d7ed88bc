package app.renvitix;

import com.zenvovia.liveshort.ixdatra.goodreels.presentation.renvitix.RenviTixActivity;

import app.common.StateLambda;
import app.network.AppExtensionsKt;
import app.state.CollectionState;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Collects each CollectionState emitted for the category screen and passes it to handleState with
 * a callback bound to this activity.
 */
public final class RenviTixCollectLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final RenviTixActivity activity;
    public Object value;

    public RenviTixCollectLambda(RenviTixActivity renviTixActivity, Continuation continuation) {
        super(2, continuation);
        this.activity = renviTixActivity;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        RenviTixCollectLambda renviTixCollectLambda = new RenviTixCollectLambda(this.activity, continuation);
        // The emitted state is kept on the new instance, since invokeSuspend reads it from this
        // field rather than from its argument.
        renviTixCollectLambda.value = obj;
        return renviTixCollectLambda;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        RenviTixCollectLambda renviTixCollectLambda = (RenviTixCollectLambda) create((CollectionState) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        renviTixCollectLambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows a failure result passed in on resume before any state is handled.
        ResultKt.throwOnFailure(obj);
        CollectionState collectionState = (CollectionState) this.value;
        // The state is passed both to handleState and into the callback, so the callback sees the
        // same object that was checked.
        AppExtensionsKt.handleState(collectionState, new StateLambda(6, this.activity, collectionState));
        return Unit.INSTANCE;
    }
}

package app.renvitix;

import com.zenvovia.liveshort.ixdatra.goodreels.presentation.renvitix.RenviTixActivity;

import app.common.StateLambda;
import app.network.AppExtensionsKt;
import app.state.CollectionState;

/**
 * Collects each CollectionState emitted for the category screen and passes it to handleState with
 * a callback bound to this activity.
 */
public final class RenviTixCollectLambda extends wa.h implements eb.p_2 {
    public final RenviTixActivity activity;
    public Object value;

    public RenviTixCollectLambda(RenviTixActivity renviTixActivity, ua.f_2 continuation) {
        super(2, continuation);
        this.activity = renviTixActivity;
    }

    @Override
    public final ua.f_2 create(Object obj, ua.f_2 continuation) {
        RenviTixCollectLambda renviTixCollectLambda = new RenviTixCollectLambda(this.activity, continuation);
        // The emitted state is kept on the new instance, since invokeSuspend reads it from this
        // field rather than from its argument.
        renviTixCollectLambda.value = obj;
        return renviTixCollectLambda;
    }

    @Override // eb.p_2
    public final Object invoke(Object obj, Object obj2) {
        RenviTixCollectLambda renviTixCollectLambda = (RenviTixCollectLambda) create((CollectionState) obj, (ua.f_2) obj2);
        qa.o_2 unit = qa.o_2.a;
        renviTixCollectLambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        va.a coroutineSingletons = va.a.COROUTINE_SUSPENDED;
        // Rethrows a failure result passed in on resume before any state is handled.
        z7.s_2.l(obj);
        CollectionState collectionState = (CollectionState) this.value;
        // The state is passed both to handleState and into the callback, so the callback sees the
        // same object that was checked.
        AppExtensionsKt.handleState(collectionState, new StateLambda(6, this.activity, collectionState));
        return qa.o_2.a;
    }
}

package app.ixdatra;

import androidx.lifecycle.d1_2;

import app.history.ui.HistoryViewModel;

/**
 * Flow error handler; type 0 sends the error to PlayViewModel.mutablePlayInfo, others to
 * HistoryViewModel.dramaFlow.
 */
public final class ErrorHandlerLambda extends wa.h implements eb.q_2 {
    public Throwable error;
    public final int type;
    public final d1_2 owner;

    /**
     * type must match the view model class, or the casts in invoke and invokeSuspend throw.
     */
    public ErrorHandlerLambda(d1_2 viewModel, ua.f_2 continuation, int type) {
        super(3, continuation);
        this.type = type;
        this.owner = viewModel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (type) {
            case 0:
                sb.g_2 flowCollector = (sb.g_2) obj;
                Throwable th = (Throwable) obj2;
                ua.f_2 continuation = (ua.f_2) obj3;
                // A fresh instance carries this error so earlier failures are not overwritten.
                ErrorHandlerLambda errorHandlerLambda = new ErrorHandlerLambda((PlayViewModel) this.owner, continuation, 0);
                errorHandlerLambda.error = th;
                qa.o_2 unit = qa.o_2.a;
                errorHandlerLambda.invokeSuspend(unit);
                return unit;
            default:
                sb.g_2 flowCollector2 = (sb.g_2) obj;
                Throwable th2 = (Throwable) obj2;
                ua.f_2 continuation2 = (ua.f_2) obj3;
                ErrorHandlerLambda errorHandlerLambda2 = new ErrorHandlerLambda((HistoryViewModel) this.owner, continuation2, 1);
                errorHandlerLambda2.error = th2;
                qa.o_2 unit2 = qa.o_2.a;
                errorHandlerLambda2.invokeSuspend(unit2);
                return unit2;
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        qa.o_2 unit = qa.o_2.a;
        d1_2 viewModel = this.owner;
        switch (this.type) {
            case 0:
                va.a coroutineSingletons = va.a.COROUTINE_SUSPENDED;
                // Rethrows a failed resume value before the error is forwarded.
                z7.s_2.l(obj);
                d2.a.p(this.error, ((PlayViewModel) viewModel).mutablePlayInfo, null);
                break;
            default:
                va.a coroutineSingletons2 = va.a.COROUTINE_SUSPENDED;
                z7.s_2.l(obj);
                // Other types assume a HistoryViewModel owner.
                d2.a.p(this.error, ((HistoryViewModel) viewModel).dramaFlow, null);
                break;
        }
        return unit;
    }
}

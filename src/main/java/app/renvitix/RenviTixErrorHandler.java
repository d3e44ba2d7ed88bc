package app.renvitix;

import app.error.ErrorReporter;

/**
 * Flow catch handler: any load failure is reported into the screen's state flow.
 */
public final class RenviTixErrorHandler extends wa.h implements eb.q_2 {
    public Throwable error;
    public final RenviTixViewModel viewModel;

    public RenviTixErrorHandler(RenviTixViewModel renviTixViewModel, ua.f_2 continuation) {
        super(3, continuation);
        this.viewModel = renviTixViewModel;
    }

    @Override // eb.q_2
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        sb.g_2 flowCollector = (sb.g_2) obj;
        Throwable th = (Throwable) obj2;
        ua.f_2 continuation = (ua.f_2) obj3;
        // A new instance is made per failure so the caught throwable is stored without changing
        // the shared handler.
        RenviTixErrorHandler renviTixErrorHandler = new RenviTixErrorHandler(this.viewModel, continuation);
        renviTixErrorHandler.error = th;
        qa.o_2 unit = qa.o_2.a;
        renviTixErrorHandler.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        va.a coroutineSingletons = va.a.COROUTINE_SUSPENDED;
        z7.s_2.l(obj);
        // The error goes to the state flow so the UI can show it, instead of cancelling the
        // collector.
        ErrorReporter.report(this.error, this.viewModel.stateFlow, null);
        return qa.o_2.a;
    }
}

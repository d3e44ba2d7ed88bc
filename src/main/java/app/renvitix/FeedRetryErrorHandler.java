package app.renvitix;

import app.error.ErrorReporter;

/**
 * Error handler for the retry feed flow. It reports into the shared state flow.
 */
public final class FeedRetryErrorHandler extends wa.h implements eb.q_2 {
    public Throwable error;
    public final RenviTixViewModel viewModel;

    public FeedRetryErrorHandler(RenviTixViewModel renviTixViewModel, ua.f_2 continuation) {
        super(3, continuation);
        this.viewModel = renviTixViewModel;
    }

    @Override // eb.q_2
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        sb.g_2 flowCollector = (sb.g_2) obj;
        Throwable th = (Throwable) obj2;
        ua.f_2 continuation = (ua.f_2) obj3;
        // A fresh instance holds the throwable for this failure only.
        FeedRetryErrorHandler feedRetryErrorHandler = new FeedRetryErrorHandler(this.viewModel, continuation);
        feedRetryErrorHandler.error = th;
        qa.o_2 unit = qa.o_2.a;
        feedRetryErrorHandler.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        va.a coroutineSingletons = va.a.COROUTINE_SUSPENDED;
        z7.s_2.l(obj);
        // Failures become UI state rather than ending the coroutine.
        ErrorReporter.report(this.error, this.viewModel.stateFlow, null);
        return qa.o_2.a;
    }
}

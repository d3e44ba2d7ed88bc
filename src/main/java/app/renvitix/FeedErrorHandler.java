package app.renvitix;

import app.error.ErrorReporter;

/**
 * Catch handler for this feed flow. It reports the throwable into the view model's state flow.
 */
public final class FeedErrorHandler extends wa.h implements eb.q_2 {
    public Throwable error;
    public final RenviTixViewModel viewModel;

    public FeedErrorHandler(RenviTixViewModel renviTixViewModel, ua.f_2 continuation) {
        super(3, continuation);
        this.viewModel = renviTixViewModel;
    }

    @Override // eb.q_2
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        sb.g_2 flowCollector = (sb.g_2) obj;
        Throwable th = (Throwable) obj2;
        ua.f_2 continuation = (ua.f_2) obj3;
        // Each failure gets its own instance to hold the throwable.
        FeedErrorHandler feedErrorHandler = new FeedErrorHandler(this.viewModel, continuation);
        feedErrorHandler.error = th;
        qa.o_2 unit = qa.o_2.a;
        feedErrorHandler.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        va.a coroutineSingletons = va.a.COROUTINE_SUSPENDED;
        z7.s_2.l(obj);
        // Reporting into stateFlow lets the UI show the error state.
        ErrorReporter.report(this.error, this.viewModel.stateFlow, null);
        return qa.o_2.a;
    }
}

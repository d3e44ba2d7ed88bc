package app.renvitix;

import app.error.ErrorReporter;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;

/**
 * Catch handler for this feed flow. It reports the throwable into the view model's state flow.
 */
public final class PopularPageErrorHandler extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    public Throwable error;
    public final RenviTixViewModel viewModel;

    public PopularPageErrorHandler(RenviTixViewModel renviTixViewModel, Continuation continuation) {
        super(3, continuation);
        this.viewModel = renviTixViewModel;
    }

    /**
     * catch passes the collector, the throwable and a continuation; only the last two are read.
     * The report runs synchronously and nothing is re-emitted.
     */
    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        Throwable th = (Throwable) obj2;
        Continuation continuation = (Continuation) obj3;
        // Each failure gets its own instance to hold the throwable.
        PopularPageErrorHandler errorHandler = new PopularPageErrorHandler(this.viewModel, continuation);
        errorHandler.error = th;
        Unit unit = Unit.INSTANCE;
        errorHandler.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // invoke always resumes with Unit, so this check passes on that path.
        ResultKt.throwOnFailure(obj);
        // Reporting into stateFlow lets the UI show the error state.
        ErrorReporter.report(this.error, this.viewModel.stateFlow, null);
        return Unit.INSTANCE;
    }
}

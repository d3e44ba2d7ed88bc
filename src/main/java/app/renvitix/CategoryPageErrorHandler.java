package app.renvitix;

import app.error.ErrorReporter;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;

/**
 * Flow catch handler: any load failure is reported into the screen's state flow.
 */
public final class CategoryPageErrorHandler extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    public Throwable error;
    public final RenviTixViewModel viewModel;

    public CategoryPageErrorHandler(RenviTixViewModel renviTixViewModel, Continuation continuation) {
        super(3, continuation);
        this.viewModel = renviTixViewModel;
    }

    /**
     * catch calls this with the collector, the throwable and a continuation; the collector is not
     * read. Reporting runs at once, and nothing is emitted, so the flow completes after the
     * failure.
     */
    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        Throwable th = (Throwable) obj2;
        Continuation continuation = (Continuation) obj3;
        // A new instance is made per failure so the caught throwable is stored without changing
        // the shared handler.
        CategoryPageErrorHandler errorHandler = new CategoryPageErrorHandler(this.viewModel, continuation);
        errorHandler.error = th;
        Unit unit = Unit.INSTANCE;
        errorHandler.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // invoke always passes Unit, so this check never throws on that path.
        ResultKt.throwOnFailure(obj);
        // The error goes to the state flow so the UI can show it, instead of cancelling the
        // collector.
        ErrorReporter.report(this.error, this.viewModel.stateFlow, null);
        return Unit.INSTANCE;
    }
}

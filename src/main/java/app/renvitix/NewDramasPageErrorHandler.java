package app.renvitix;

import app.error.ErrorReporter;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;

/**
 * Error handler for the new dramas page flow. It reports into the shared state flow.
 */
public final class NewDramasPageErrorHandler extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    public Throwable error;
    public final RenviTixViewModel viewModel;

    public NewDramasPageErrorHandler(RenviTixViewModel renviTixViewModel, Continuation continuation) {
        super(3, continuation);
        this.viewModel = renviTixViewModel;
    }

    /**
     * Reports synchronously on the caller's thread and emits nothing, so the flow completes after
     * the failure. The collector argument is not read.
     */
    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        Throwable th = (Throwable) obj2;
        Continuation continuation = (Continuation) obj3;
        // A fresh instance holds the throwable for this failure only.
        NewDramasPageErrorHandler errorHandler = new NewDramasPageErrorHandler(this.viewModel, continuation);
        errorHandler.error = th;
        Unit unit = Unit.INSTANCE;
        errorHandler.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // invoke always resumes with Unit, so this check passes there.
        ResultKt.throwOnFailure(obj);
        // Failures become UI state rather than ending the coroutine.
        ErrorReporter.report(this.error, this.viewModel.stateFlow, null);
        return Unit.INSTANCE;
    }
}

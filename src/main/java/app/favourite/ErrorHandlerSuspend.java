package app.favourite;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;

import kotlin.ResultKt;

import app.error.ErrorReporter;

public final class ErrorHandlerSuspend extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    public Throwable error;
    public final FavouriteViewModel viewModel;

    public ErrorHandlerSuspend(FavouriteViewModel favouriteViewModel, Continuation continuation) {
        super(3, continuation);
        this.viewModel = favouriteViewModel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // Each call builds a new instance holding the thrown error. The first argument is ignored.
        ErrorHandlerSuspend errorHandlerSuspend = new ErrorHandlerSuspend(this.viewModel, (Continuation) obj3);
        errorHandlerSuspend.error = (Throwable) obj2;

        return errorHandlerSuspend.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // The error is reported against displayState, with null as the third argument.
        ErrorReporter.report(this.error, this.viewModel.getDisplayState(), null);
        return Unit.INSTANCE;
    }
}

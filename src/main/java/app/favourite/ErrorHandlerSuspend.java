package app.favourite;

import qa.o_2;

import z7.s_2;

import error.ErrorReporter;

public final class ErrorHandlerSuspend extends wa.h implements eb.q_2 {
    public Throwable error;
    public final FavouriteViewModel viewModel;

    public ErrorHandlerSuspend(FavouriteViewModel favouriteViewModel, ua.f_2 continuation) {
        super(3, continuation);
        this.viewModel = favouriteViewModel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // Each call builds a new instance holding the thrown error. The first argument is ignored.
        ErrorHandlerSuspend errorHandlerSuspend = new ErrorHandlerSuspend(this.viewModel, (ua.f_2) obj3);
        errorHandlerSuspend.error = (Throwable) obj2;

        return errorHandlerSuspend.invokeSuspend(o_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        s_2.l(obj);
        // The error is reported against displayState, with null as the third argument.
        ErrorReporter.report(this.error, this.viewModel.displayState, null);
        return o_2.a;
    }
}

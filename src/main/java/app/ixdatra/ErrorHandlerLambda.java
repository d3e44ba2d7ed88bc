package app.ixdatra;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.ResultKt;

import androidx.lifecycle.ViewModel;
import app.state.CollectionState;

import app.history.ui.HistoryViewModel;

/**
 * Flow error handler; type 0 sends the error to PlayViewModel.mutablePlayInfo, others to
 * HistoryViewModel.dramaFlow.
 */
public final class ErrorHandlerLambda extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    public Throwable error;
    public final int type;
    public final ViewModel owner;

    /**
     * type must match the view model class, or the casts in invoke and invokeSuspend throw.
     */
    public ErrorHandlerLambda(ViewModel viewModel, Continuation continuation, int type) {
        super(3, continuation);
        this.type = type;
        this.owner = viewModel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (type) {
            case 0:
                Throwable th = (Throwable) obj2;
                Continuation continuation = (Continuation) obj3;
                // A fresh instance carries this error so earlier failures are not overwritten.
                ErrorHandlerLambda errorHandlerLambda = new ErrorHandlerLambda((PlayViewModel) this.owner, continuation, 0);
                errorHandlerLambda.error = th;
                Unit unit = Unit.INSTANCE;
                errorHandlerLambda.invokeSuspend(unit);
                return unit;
            default:
                Throwable th2 = (Throwable) obj2;
                Continuation continuation2 = (Continuation) obj3;
                ErrorHandlerLambda errorHandlerLambda2 = new ErrorHandlerLambda((HistoryViewModel) this.owner, continuation2, 1);
                errorHandlerLambda2.error = th2;
                Unit unit2 = Unit.INSTANCE;
                errorHandlerLambda2.invokeSuspend(unit2);
                return unit2;
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Unit unit = Unit.INSTANCE;
        ViewModel viewModel = this.owner;
        switch (this.type) {
            case 0:
                // Rethrows a failed resume value before the error is forwarded.
                ResultKt.throwOnFailure(obj);
                ((PlayViewModel) viewModel).mutablePlayInfo.setValue(new CollectionState(null, this.error));
                break;
            default:
                ResultKt.throwOnFailure(obj);
                // Other types assume a HistoryViewModel owner.
                ((HistoryViewModel) viewModel).getDramaFlow().setValue(new CollectionState(null, this.error));
                break;
        }
        return unit;
    }
}

package app.ixdatra;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.ResultKt;

/**
 * Flow error handler that only prints the exception message and lets the flow end quietly.
 */
public final class LogErrorLambda extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    public Throwable error;

    public LogErrorLambda(int arity, Continuation continuation) {
        super(arity, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        Throwable th = (Throwable) obj2;
        Continuation continuation = (Continuation) obj3;
        // The error goes to a new instance so concurrent failures do not overwrite each other.
        LogErrorLambda logErrorLambda = new LogErrorLambda(3, continuation);
        logErrorLambda.error = th;
        Unit unit = Unit.INSTANCE;
        logErrorLambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        String message = this.error.getMessage();
        // The message may be null, in which case "null" is printed.
        System.out.println((Object) message);
        return Unit.INSTANCE;
    }
}

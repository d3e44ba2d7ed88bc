package app.ixdatra;

/**
 * Flow error handler that only prints the exception message and lets the flow end quietly.
 */
public final class LogErrorLambda extends wa.h implements eb.q_2 {
    public Throwable error;

    public LogErrorLambda(int arity, ua.f_2 continuation) {
        super(arity, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        sb.g_2 flowCollector = (sb.g_2) obj;
        Throwable th = (Throwable) obj2;
        ua.f_2 continuation = (ua.f_2) obj3;
        // The error goes to a new instance so concurrent failures do not overwrite each other.
        LogErrorLambda logErrorLambda = new LogErrorLambda(3, continuation);
        logErrorLambda.error = th;
        qa.o_2 unit = qa.o_2.a;
        logErrorLambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        va.a coroutineSingletons = va.a.COROUTINE_SUSPENDED;
        z7.s_2.l(obj);
        String message = this.error.getMessage();
        // The message may be null, in which case "null" is printed.
        System.out.println((Object) message);
        return qa.o_2.a;
    }
}

package app.ixdatra;

/**
 * On failure, forwards the error to episodes and retries loading while pageSize is at most 3.
 */
public final class RetryLoadLambda extends wa.h implements eb.q_2 {
    public Throwable error;
    public final PlayViewModel owner;

    public RetryLoadLambda(PlayViewModel playViewModel, ua.f_2 continuation) {
        super(3, continuation);
        this.owner = playViewModel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        sb.g_2 flowCollector = (sb.g_2) obj;
        Throwable th = (Throwable) obj2;
        ua.f_2 continuation = (ua.f_2) obj3;
        RetryLoadLambda retryLoadLambda = new RetryLoadLambda(this.owner, continuation);
        retryLoadLambda.error = th;
        qa.o_2 unit = qa.o_2.a;
        retryLoadLambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        va.a coroutineSingletons = va.a.COROUTINE_SUSPENDED;
        z7.s_2.l(obj);
        Throwable th = this.error;
        d2.a.p(th, this.owner.mutableEpisodes, null);
        // pageSize doubles as the retry counter; FeedCollector resets it to 3, so only one retry
        // follows a success.
        while (this.owner.pageSize <= 3) {
            this.owner.loadData();
            System.out.println((Object) "RETRY LOADDATA FORYOU");
            this.owner.pageSize++;
        }
        return qa.o_2.a;
    }
}

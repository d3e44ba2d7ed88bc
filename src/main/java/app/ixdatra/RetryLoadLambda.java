package app.ixdatra;

import app.state.CollectionState;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;

/**
 * On failure, forwards the error to episodes and retries loading once while retryCount is at most 3.
 */
public final class RetryLoadLambda extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    public Throwable error;
    public final PlayViewModel owner;

    public RetryLoadLambda(PlayViewModel playViewModel, Continuation continuation) {
        super(3, continuation);
        this.owner = playViewModel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        Throwable th = (Throwable) obj2;
        Continuation continuation = (Continuation) obj3;
        RetryLoadLambda retryLoadLambda = new RetryLoadLambda(this.owner, continuation);
        retryLoadLambda.error = th;
        Unit unit = Unit.INSTANCE;
        retryLoadLambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        Throwable th = this.error;
        this.owner.mutableEpisodes.setValue(new CollectionState(null, th));
        // One retry per failure, counted before it starts; FeedCollector resets the counter to 3,
        // so only one retry follows a success.
        if (this.owner.retryCount <= 3) {
            this.owner.retryCount++;
            this.owner.loadData();
            System.out.println((Object) "RETRY LOADDATA FORYOU");
        }
        return Unit.INSTANCE;
    }
}

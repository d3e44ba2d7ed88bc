package app.favourite;

import com.zenvovia.liveshort.ixdatra.goodreels.presentation.favourite.FavouriteActivity;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import app.network.AppExtensionsKt;

import kotlin.Unit;

import app.state.CollectionState;

import kotlin.ResultKt;

public final class FavouriteCollectSuspend extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object item;
    public final FavouriteActivity activity;

    public FavouriteCollectSuspend(FavouriteActivity favouriteActivity, Continuation continuation) {
        super(2, continuation);
        this.activity = favouriteActivity;
    }

    /**
     * Each collected value is stored on a fresh instance, so concurrent collections never share
     * item.
     */
    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        FavouriteCollectSuspend collectSuspend = new FavouriteCollectSuspend(this.activity, continuation);
        collectSuspend.item = obj;

        return collectSuspend;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((FavouriteCollectSuspend) create((CollectionState) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    /**
     * The same CollectionState instance is given both to handleState and to the holder, so both
     * see identical data.
     */
    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        CollectionState state = (CollectionState) this.item;
        AppExtensionsKt.handleState(state, new MultiTypeHolder(11, this.activity, state));
        return Unit.INSTANCE;
    }
}

package app.collection;

import app.network.AppExtensionsKt;
import app.state.CollectionState;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Suspend lambda run for each emitted CollectionState. The body never suspends, so each state is
 * handled in one step.
 */
public final class ObserverLambda extends SuspendLambda implements Function2<Object, Object, Object> {
   public Object L$0;
   public final MyCollectionFragment this$0;

   public ObserverLambda(MyCollectionFragment fragment, Continuation continuation) {
      super(2, continuation);
      this.this$0 = fragment;
   }

   /**
    * Each call gets a fresh instance holding its own state in L$0, so one emission's state is
    * never overwritten by the next.
    */
   @Override
   public final Continuation create(Object value, Continuation continuation) {
      ObserverLambda lambda = new ObserverLambda(this.this$0, continuation);
      lambda.L$0 = value;
      return lambda;
   }

   @Override
   public final Object invoke(Object state, Object continuation) {
      ObserverLambda lambda = (ObserverLambda) this.create((CollectionState) state, (Continuation) continuation);
      Unit unit = Unit.INSTANCE;
      // The result of invokeSuspend is dropped and Unit is returned; the body never returns the
      // suspended marker.
      lambda.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      IntrinsicsKt.getCOROUTINE_SUSPENDED();
      kotlin.ResultKt.throwOnFailure(result);
      CollectionState state = (CollectionState) this.L$0;
      AppExtensionsKt.handleState(state, new CollectionStateAction(3, this.this$0, state));
      return Unit.INSTANCE;
   }
}

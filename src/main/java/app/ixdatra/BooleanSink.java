package app.ixdatra;

import kotlinx.coroutines.flow.FlowCollector;
import kotlin.coroutines.Continuation;
import kotlin.Unit;

/**
 * Flow collector that drops every value; type picks the shared instance only.
 */
public final class BooleanSink implements FlowCollector<Object> {
    public static final BooleanSink ZERO;
    public static final BooleanSink ONE;
    public final int type;

    static {
        ZERO = new BooleanSink(0);
        ONE = new BooleanSink(1);
    }

    public BooleanSink(int type) {
        this.type = type;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        switch (type) {
            case 0:
                ((Boolean) obj).getClass();
                return Unit.INSTANCE;
            default:
                ((Boolean) obj).getClass();
                return Unit.INSTANCE;
        }
    }
}

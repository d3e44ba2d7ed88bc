package app.ixdatra;

/**
 * Flow collector that drops every value; type picks the shared instance only.
 */
public final class BooleanSink implements sb.g_2 {
    public static final BooleanSink ZERO;
    public static final BooleanSink ONE;
    public final int type;

    static {
        BooleanSink booleanSink;
        BooleanSink booleanSink2;
        booleanSink = new BooleanSink(0);
        ZERO = booleanSink;
        booleanSink2 = new BooleanSink(1);
        ONE = booleanSink2;
    }

    public BooleanSink(int type) {
        this.type = type;
    }

    @Override
    public final Object emit(Object obj, ua.f_2 continuation) {
        switch (type) {
            case 0:
                ((Boolean) obj).getClass();
                return qa.o_2.a;
            default:
                ((Boolean) obj).getClass();
                return qa.o_2.a;
        }
    }
}

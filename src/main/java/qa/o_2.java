package qa;

import kotlin.Unit;

/** kotlin.Unit under the name its Java callers use. */
public final class o_2 {
    public static final Unit a = Unit.INSTANCE;

    private o_2() {
    }
}

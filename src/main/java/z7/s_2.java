package z7;

import kotlin.ResultKt;

/** The result check that a suspend lambda's body starts with, under the name its callers use. */
public final class s_2 {
    private s_2() {
    }

    /** Throws the failure that result holds, if it holds one. */
    public static void l(Object result) {
        ResultKt.throwOnFailure(result);
    }
}

/* Compile-only stand-in for a minified Facebook SDK internal that a merged app class names (that kind is never reached). */
package com.facebook;

import java.util.concurrent.Executor;

public final class q_2 {
    public static Executor c() {
        throw new UnsupportedOperationException("Facebook stand-in");
    }
}

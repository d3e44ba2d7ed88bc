/* Compile-only stand-in for a minified Facebook SDK internal that a merged app class names (that kind is never reached). */
package com.facebook;

public final class g0 {
    public static final Part a_4 = new Part();
    public static final Part g = a_4;

    public static final class Part {
        public void e() {
            throw new UnsupportedOperationException("Facebook stand-in");
        }

        public boolean a() {
            throw new UnsupportedOperationException("Facebook stand-in");
        }
    }
}

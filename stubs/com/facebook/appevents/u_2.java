/* Compile-only stand-in for a minified Facebook SDK internal that a merged app class names (that kind is never reached). */
package com.facebook.appevents;

public final class u_2 implements Runnable {
    public u_2(String name, int kind) {}

    @Override
    public void run() {
        throw new UnsupportedOperationException("Facebook stand-in");
    }
}

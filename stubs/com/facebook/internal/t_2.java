/* Compile-only stand-in for a minified Facebook SDK internal that a merged app class names (that kind is never reached). */
package com.facebook.internal;

public final class t_2 {
    public boolean g;
}

/* Compile-only stand-in for a datatransport internal that a merged app class names (that kind is never reached). */
package com.google.android.datatransport.runtime.scheduling.jobscheduling;

public final class Uploader {
    public static Object e(Uploader uploader, Iterable<?> events) {
        throw new UnsupportedOperationException("datatransport stand-in");
    }

    public static Object h(Uploader uploader, java.util.Map<?, ?> values) {
        throw new UnsupportedOperationException("datatransport stand-in");
    }
}

/* Compile-only stand-in for a datatransport internal that a merged app class names (that kind is never reached). */
package com.google.android.datatransport.runtime.scheduling;

import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;

public final class DefaultScheduler {
    public static Object a(DefaultScheduler scheduler, TransportContext context, EventInternal event) {
        throw new UnsupportedOperationException("datatransport stand-in");
    }
}

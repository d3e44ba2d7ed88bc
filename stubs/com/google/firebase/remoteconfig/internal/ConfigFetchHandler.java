/* Compile-only stand-in for a Firebase internal that a merged app class names (its lambda kinds are never reached here). */
package com.google.firebase.remoteconfig.internal;

import com.google.android.gms.tasks.Task;
import java.util.Date;
import java.util.HashMap;

public final class ConfigFetchHandler {
    public static Object c(ConfigFetchHandler handler, Date date, Task<?> task) {
        throw new UnsupportedOperationException("Firebase stand-in");
    }

    public static Object d(ConfigFetchHandler handler, HashMap<?, ?> headers, Task<?> task) {
        throw new UnsupportedOperationException("Firebase stand-in");
    }
}

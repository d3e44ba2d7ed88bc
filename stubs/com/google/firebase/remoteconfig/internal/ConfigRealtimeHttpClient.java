/* Compile-only stand-in for a Firebase internal that a merged app class names (its lambda kinds are never reached here). */
package com.google.firebase.remoteconfig.internal;

import com.google.android.gms.tasks.Task;

public final class ConfigRealtimeHttpClient {
    public static Object a(ConfigRealtimeHttpClient client, Task<?> other, Task<?> task) {
        throw new UnsupportedOperationException("Firebase stand-in");
    }

    public static Object b(ConfigRealtimeHttpClient client, Task<?> first, Task<?> second, Task<?> task) {
        throw new UnsupportedOperationException("Firebase stand-in");
    }
}

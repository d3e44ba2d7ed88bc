/* Compile-only stand-in for a Firebase internal that a merged app class names (its lambda kinds are never reached here). */
package com.google.firebase.crashlytics.internal.concurrency;

import com.google.android.gms.tasks.CancellationTokenSource;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import java.util.concurrent.atomic.AtomicBoolean;

public final class CrashlyticsTasks {
    public static Object a(TaskCompletionSource<?> source, AtomicBoolean cancelled, CancellationTokenSource token, Task<?> task) {
        throw new UnsupportedOperationException("Firebase stand-in");
    }
}

package u2;

import android.content.Context;
import android.os.PowerManager;

import androidx.work.impl.utils.WakeLocks;

/** work-runtime's wake locks: newWakeLock is internal to Kotlin callers but public to Java. */
public final class WakeLockFactory {
    /**
     * Not instantiable; the class holds only the static forwarder below.
     */
    private WakeLockFactory() {
    }

    public static PowerManager.WakeLock newWakeLock(Context context, String tag) {
        return WakeLocks.newWakeLock(context, tag);
    }
}

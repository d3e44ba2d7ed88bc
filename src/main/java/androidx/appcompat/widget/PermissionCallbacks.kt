package androidx.appcompat.widget

import java.util.ArrayList

/** The permission screen's callbacks: retry the check, or open the app's settings for the denied ones. */
interface PermissionCallbacks {
    fun onPermissionRetry()

    /**
     * list holds the denied permissions that the settings screen is opened for.
     */
    fun openAppSettings(list: ArrayList<*>)
}

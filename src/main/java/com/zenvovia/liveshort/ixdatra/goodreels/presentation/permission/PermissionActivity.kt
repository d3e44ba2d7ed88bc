package com.zenvovia.liveshort.ixdatra.goodreels.presentation.permission

import android.Manifest
import android.os.Handler
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import app.network.hasNotificationPermission

/**
 * The permission screen: it asks for the notification permission and closes once it is granted.
 * Its retry and app-settings callbacks (webbridge.SavedStateHolder) check again.
 */
class PermissionActivity : AppCompatActivity() {
    val handler = Handler(Looper.getMainLooper())

    /**
     * Kept as one instance so a pending recheck can be removed from the handler by the same
     * reference.
     */
    val recheckRunnable = Runnable { checkPermissions() }

    fun checkPermissions() {
        if (hasNotificationPermission(this)) {
            // RESULT_OK tells the caller the permission is now granted.
            setResult(RESULT_OK)
            finish()
        } else {
            // Request code 0. The answer arrives in onRequestPermissionsResult with that code.
            ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.POST_NOTIFICATIONS), 0)
        }
    }
}

@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package session

import com.facebook.appevents.codeless.CodelessManager

/** The Facebook SDK's current device session id (null when there is none). */
object DeviceSession {
    /**
     * Reads an SDK-internal member, which compiles only because of the file's suppress annotation.
     */
    fun getSessionId(): String? = CodelessManager.getCurrentDeviceSessionID()
}

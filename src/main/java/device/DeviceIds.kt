package device

import android.content.Context
import com.facebook.appevents.AppEventsLogger

/** The Facebook SDK's anonymous id of this install. */
object DeviceIds {
    @JvmStatic
    fun getAnonymousDeviceId(context: Context): String = AppEventsLogger.getAnonymousAppDeviceGUID(context)
}

package app.analytics

import com.facebook.FacebookSdk
import com.facebook.appevents.AppEvent
import com.facebook.internal.FetchedAppSettingsManager
import com.facebook.internal.Utility
import com.facebook.internal.instrument.crashshield.CrashShieldHandler as CrashShield
import java.util.ArrayList
import java.util.HashSet
import org.json.JSONObject

/**
 * Removes events that the fetched settings mark as deprecated.
 */
object DeprecatedEventFilter {
    @JvmField
    var enabled = false
    @JvmField
    val pendingEvents = ArrayList<DeprecatedEventEntry>()
    @JvmField
    val deprecatedEvents = HashSet<String>()

    /**
     * Drops, in place, each event whose e is in deprecatedEvents. Does nothing while enabled is
     * false or CrashShield has flagged the class.
     */
    @JvmStatic
    fun filterDeprecatedEvents(events: ArrayList<AppEvent>) {
        if (CrashShield.isObjectCrashing(DeprecatedEventFilter::class.java)) {
            return
        }
        try {
            if (!enabled) {
                return
            }
            // Removal goes through the iterator, because removing inside a for-each would throw
            // ConcurrentModificationException.
            val iterator = events.iterator()
            while (iterator.hasNext()) {
                val entry = iterator.next()
                val isDeprecated = deprecatedEvents.contains(entry.name)
                if (isDeprecated) {
                    iterator.remove()
                }
            }
        } catch (e: Throwable) {
            CrashShield.handleThrowable(e, DeprecatedEventFilter::class.java)
        }
    }

    /**
     * Synchronized so concurrent loads cannot interleave clearing and refilling pendingEvents.
     */
    @Synchronized
    fun loadDeprecatedParams() {
        if (CrashShield.isObjectCrashing(this)) {
            return
        }
        try {
            // A null or empty settings value leaves both collections untouched.
            val appSetting = FetchedAppSettingsManager.queryAppSettings(FacebookSdk.getApplicationId(), false) ?: return
            val settingsJson = appSetting.restrictiveDataSetting
            if (settingsJson == null || settingsJson.isEmpty()) {
                return
            }
            val json = JSONObject(settingsJson)
            // pendingEvents is rebuilt from scratch. deprecatedEvents is only added to, so names
            // from earlier settings remain.
            pendingEvents.clear()
            for (key in json.keys()) {
                val events = json.getJSONObject(key) ?: continue
                // Check deprecated event and update deprecatedEvents set
                if (events.optBoolean("is_deprecated_event")) {
                    deprecatedEvents.add(key)
                    continue
                }
                // Check param keys
                val params = events.optJSONArray("deprecated_param")
                // An event without a deprecated_param array still gets an entry, with an empty
                // param list.
                val paramKeySet = ArrayList<String>()
                val entry = DeprecatedEventEntry().apply {
                    eventName = key
                    this.params = paramKeySet
                }
                // update deprecated param
                if (params != null) {
                    entry.params = Utility.convertJSONArrayToList(params)
                }
                pendingEvents.add(entry)
            }
        } catch (e: Exception) {
            /*no op*/
        } catch (e: Throwable) {
            // Plain Exceptions are ignored above. Only other Throwables reach CrashShield.
            CrashShield.handleThrowable(e, this)
        }
    }
}

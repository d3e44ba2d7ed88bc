package remote

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/** The activated Remote Config values, read by key. */
object RemoteConfigs {
    /**
     * A key with no value yields false.
     */
    fun getRemoteBoolean(key: String): Boolean = FirebaseRemoteConfig.getInstance().getBoolean(key)

    /**
     * A key with no value yields 0.
     */
    fun getRemoteLong(key: String): Long = FirebaseRemoteConfig.getInstance().getLong(key)
}

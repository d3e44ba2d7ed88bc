package app.ads.callbacks

import android.content.SharedPreferences
import androidx.core.content.edit
import com.zenvovia.liveshort.ixdatra.goodreels.data.model.IxdaTraLocal
import com.google.gson.Gson

/**
 * for store any value want
 */
object AppPrefs {
    /**
     * Must be assigned before any property below is read, or access throws
     * UninitializedPropertyAccessException.
     */
    lateinit var preferences: SharedPreferences
    @JvmField
    val gson = Gson()
    /**
     * Falls back to "en" when no language has been stored.
     */
    val language: String?
        get() = preferences.getString("LANGUAGE_SETTING", "en")

    /**
     * Starts at 1, not 0, when the key is absent.
     */
    var rateBackAppShowCount: Int
        get() = preferences.getInt("COUNT_SHOW_RATE_BACK_APP_KEY", 1)
        set(value) = preferences.edit { putInt("COUNT_SHOW_RATE_BACK_APP_KEY", value) }

    val showDeniedCount: Int
        get() = preferences.getInt("COUNT_SHOW_DENIED_PER", 0)

    val isFirstTime: Boolean
        get() = preferences.getBoolean("IS_FIRST_TIME_KEY", true)

    /**
     * Entries that do not parse as Long are dropped; since a string set is stored, duplicates and
     * order are lost.
     */
    val favouriteList: List<Long>
        get() = preferences.getStringSet("LIST_FAVOURITE_KEY", emptySet())
            ?.mapNotNullTo(arrayListOf()) { it.toLongOrNull() } ?: emptyList()

    val isRateApp: Boolean get() = preferences.getBoolean("RATE_APP_KEY", false)

    fun setRateApp() {
        preferences.edit {
            putBoolean("RATE_APP_KEY", true)
        }
    }

    val seenShortDrama: IxdaTraLocal?
        get() {
            val storedObj = preferences.getString("THE_SHORT_DRAMA_HAS_BEEN_SEEN_KEY", null)
            // Returns null when nothing is stored, because Gson yields null for null JSON input.
            return gson.fromJson(storedObj, IxdaTraLocal::class.java)
        }

    fun setFavouriteList(arrayList: ArrayList<Long>?) {
        preferences.edit {
            // A null list leaves the stored favourites unchanged rather than clearing them.
            arrayList?.map { it.toString() }?.toSet()?.let {
                putStringSet("LIST_FAVOURITE_KEY", it)
            }
        }
    }
}

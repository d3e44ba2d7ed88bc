package app.ads.callbacks

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import com.zenvovia.liveshort.ixdatra.goodreels.data.model.IxdaTraLocal
import com.google.gson.Gson

/**
 * for store any value want
 */
object AppPrefs {
    /**
     * Assigned by [init] when the app starts; reading a property before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var preferences: SharedPreferences
    @JvmField
    val gson = Gson()

    /**
     * Called once from the Application's onCreate.
     */
    fun init(context: Context) {
        preferences = context.getSharedPreferences("app_prefs", Context.MODE_PRIVATE)
    }

    /**
     * Falls back to "en" when no language has been stored.
     */
    val language: String?
        @JvmName("language") get() = preferences.getString("LANGUAGE_SETTING", "en")

    fun getLanguage(): String? = language

    /**
     * Starts at 1, not 0, when the key is absent.
     */
    var rateBackAppShowCount: Int
        @JvmName("rateBackAppShowCount") get() = preferences.getInt("COUNT_SHOW_RATE_BACK_APP_KEY", 1)
        @JvmName("rateBackAppShowCount") set(value) = preferences.edit { putInt("COUNT_SHOW_RATE_BACK_APP_KEY", value) }

    fun getRateBackAppShowCount(): Int = rateBackAppShowCount

    fun setRateBackAppShowCount(value: Int) {
        rateBackAppShowCount = value
    }

    /** The back count read by Home is the same rate-on-back counter. */
    fun getBackCount(): Int = rateBackAppShowCount

    fun writeBackCount(value: Int) {
        rateBackAppShowCount = value
    }

    val showDeniedCount: Int
        get() = preferences.getInt("COUNT_SHOW_DENIED_PER", 0)

    val isFirstTime: Boolean
        @JvmName("firstTime") get() = preferences.getBoolean("IS_FIRST_TIME_KEY", true)

    fun isFirstTime(): Boolean = isFirstTime

    /**
     * Entries that do not parse as Long are dropped; since a string set is stored, duplicates and
     * order are lost.
     */
    val favouriteList: List<Long>
        get() = preferences.getStringSet("LIST_FAVOURITE_KEY", emptySet())
            ?.mapNotNullTo(arrayListOf()) { it.toLongOrNull() } ?: emptyList()

    val favoriteList: List<Long>
        get() = favouriteList

    val isRateApp: Boolean
        @JvmName("rateApp") get() = preferences.getBoolean("RATE_APP_KEY", false)

    fun isRateApp(): Boolean = isRateApp

    fun setRateApp() {
        preferences.edit {
            putBoolean("RATE_APP_KEY", true)
        }
    }

    var seenShortDrama: IxdaTraLocal?
        get() {
            val storedObj = preferences.getString("THE_SHORT_DRAMA_HAS_BEEN_SEEN_KEY", null)
            // Returns null when nothing is stored, because Gson yields null for null JSON input.
            return gson.fromJson(storedObj, IxdaTraLocal::class.java)
        }
        set(value) = preferences.edit { putString("THE_SHORT_DRAMA_HAS_BEEN_SEEN_KEY", gson.toJson(value)) }

    var theShortDramaHasBeenSeen: IxdaTraLocal?
        get() = seenShortDrama
        set(value) {
            seenShortDrama = value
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

package app.ixdatra.db

import com.bytedance.sdk.shortplay.api.EpisodeData
import com.bytedance.sdk.shortplay.api.ShortPlay
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * The JSON columns of IxdaTraLocal. A NULL column (null value) reads back as null.
 */
object IxdaTraJsonConverters {
    /**
     * The TypeToken keeps the element type, so the JSON comes back as EpisodeData objects rather than
     * generic maps.
     */
    fun parseEpisodes(value: String?): ArrayList<EpisodeData>? {
        return Gson().fromJson<Any>(value, object : TypeToken<ArrayList<EpisodeData>>() {}.type) as ArrayList<EpisodeData>?
    }

    fun parseCategories(value: String?): ArrayList<ShortPlay.IxdaTraCategory>? {
        return Gson().fromJson<Any>(value, object : TypeToken<ArrayList<ShortPlay.IxdaTraCategory>>() {}.type) as ArrayList<ShortPlay.IxdaTraCategory>?
    }

    /**
     * The cast is unchecked; a column holding JSON of another shape shows up only when an element is
     * used.
     */
    fun parseTags(value: String?): ArrayList<ShortPlay.Tag>? {
        return Gson().fromJson<Any>(value, object : TypeToken<ArrayList<ShortPlay.Tag>>() {}.type) as ArrayList<ShortPlay.Tag>?
    }
}

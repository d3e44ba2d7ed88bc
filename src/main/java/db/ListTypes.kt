package db

import com.bytedance.sdk.shortplay.api.EpisodeData
import com.bytedance.sdk.shortplay.api.ShortPlay
import com.google.gson.reflect.TypeToken

/** Gson's type of a stored episode list. */
class EpisodeListType : TypeToken<ArrayList<EpisodeData>>()

/** Gson's type of a stored category list. */
class CategoryListType : TypeToken<ArrayList<ShortPlay.IxdaTraCategory>>()

/** Gson's type of a stored tag list. */
class TagListType : TypeToken<ArrayList<ShortPlay.Tag>>()

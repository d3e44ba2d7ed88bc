package search

import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.ModelCache

/**
 * A merged holder: as kind 13 it is the URL loader's model cache (500 URLs, as Glide's URL loader
 * factory keeps); value is what another kind carries.
 */
class UrlModelCache(@JvmField val kind: Int) : ModelCache<GlideUrl, GlideUrl>(500) {
    /**
     * Carries another kind's value. The 500-URL cache does not use it.
     */
    @JvmField
    var value: Any? = null
}

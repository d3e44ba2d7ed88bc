package urlloading

import com.bumptech.glide.load.model.stream.HttpGlideUrlLoader

/** Glide's URL loader, over a model cache. */
typealias UrlDataLoader = HttpGlideUrlLoader

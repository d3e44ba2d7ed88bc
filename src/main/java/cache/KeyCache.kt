package cache

/** Glide's LRU cache of safe keys (hex SHA-256) by cache key. */
typealias KeyCache = com.bumptech.glide.util.LruCache<com.bumptech.glide.load.Key, String>

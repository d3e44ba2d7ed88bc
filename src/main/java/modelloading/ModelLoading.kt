package modelloading

import android.content.res.AssetManager
import android.net.Uri
import com.bumptech.glide.load.data.DataFetcher
import com.bumptech.glide.load.model.AssetUriLoader
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import com.bumptech.glide.load.model.UriLoader

/** Builds a model loader from the registry's loaders. */
interface LoaderFactory {
    fun createLoader(registry: MultiModelLoaderFactory): ModelLoader<*, *>
}

/** Glide's asset fetcher factory: createAssetFetcher opens one asset path. */
interface AssetFetcherFactory : AssetUriLoader.AssetFetcherFactory<Any?> {
    /**
     * Implementations may return a fetcher of any data type, and buildFetcher adapts it to Glide's
     * signature.
     */
    fun createAssetFetcher(assetManager: AssetManager, assetPath: String): DataFetcher<*>

    /**
     * Unchecked cast, so a wrong data type surfaces only where Glide uses the data.
     */
    @Suppress("UNCHECKED_CAST")
    override fun buildFetcher(assetManager: AssetManager, assetPath: String) =
        createAssetFetcher(assetManager, assetPath) as DataFetcher<Any?>
}

/** Glide's local URI fetcher factory: createUriFetcher opens one URI. */
interface UriFetcherFactory : UriLoader.LocalUriFetcherFactory<Any?> {
    fun createUriFetcher(uri: Uri): DataFetcher<*>

    /**
     * Same unchecked adaptation as buildFetcher, for URIs.
     */
    @Suppress("UNCHECKED_CAST")
    override fun build(uri: Uri) = createUriFetcher(uri) as DataFetcher<Any?>
}

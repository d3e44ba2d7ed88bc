package modelloading

import android.content.res.AssetManager
import android.net.Uri
import com.bumptech.glide.load.data.DataFetcher
import com.bumptech.glide.load.model.AssetUriLoader
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import com.bumptech.glide.load.model.UriLoader

// Glide's model loading under the names its merged factories use.

typealias DataLoader = ModelLoader<*, *>

typealias LoaderRegistry = MultiModelLoaderFactory

/** Glide's loader of content and file URIs, over a fetcher factory. */
typealias UriDataLoader = UriLoader<Any?>

/** Builds a model loader from the registry's loaders. */
interface LoaderFactory {
    fun createLoader(registry: LoaderRegistry): DataLoader
}

/** Glide's asset fetcher factory: createAssetFetcher opens one asset path. */
interface AssetFetcherFactory : AssetUriLoader.AssetFetcherFactory<Any?> {
    fun createAssetFetcher(assetManager: AssetManager, assetPath: String): DataFetcher<*>

    @Suppress("UNCHECKED_CAST")
    override fun buildFetcher(assetManager: AssetManager, assetPath: String) =
        createAssetFetcher(assetManager, assetPath) as DataFetcher<Any?>
}

/** Glide's local URI fetcher factory: createUriFetcher opens one URI. */
interface UriFetcherFactory : UriLoader.LocalUriFetcherFactory<Any?> {
    fun createUriFetcher(uri: Uri): DataFetcher<*>

    @Suppress("UNCHECKED_CAST")
    override fun build(uri: Uri) = createUriFetcher(uri) as DataFetcher<Any?>
}

/** Glide's loader of file:///android_asset/ URIs (kind 0 of the merged loader). */
fun AssetDataLoader(kind: Int, assetManager: AssetManager, factory: AssetFetcherFactory): DataLoader =
    AssetUriLoader(assetManager, factory)

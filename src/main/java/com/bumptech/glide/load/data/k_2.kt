package com.bumptech.glide.load.data

import android.content.res.AssetManager

/** Glide's asset path fetchers under their merged minified name: kind 0 streams the asset, others open its file descriptor. */
fun k_2(assetManager: AssetManager, assetPath: String, kind: Int): DataFetcher<*> =
    if (kind == 0) StreamAssetPathFetcher(assetManager, assetPath) else FileDescriptorAssetPathFetcher(assetManager, assetPath)

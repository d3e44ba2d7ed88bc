package com.bumptech.glide.load.data

/** Glide's fetch callback under its minified name: c on failure, e with the data. */
interface d_2 : DataFetcher.DataCallback<Any?> {
    fun c(e: Exception)

    fun e(data: Any?)

    override fun onLoadFailed(e: Exception) = c(e)

    override fun onDataReady(data: Any?) = e(data)
}

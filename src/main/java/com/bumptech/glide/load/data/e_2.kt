package com.bumptech.glide.load.data

/** Glide's data fetcher under its minified name. */
typealias e_2 = DataFetcher<*>

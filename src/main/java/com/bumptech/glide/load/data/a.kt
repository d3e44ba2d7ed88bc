package com.bumptech.glide.load.data

import android.content.ContentResolver
import android.net.Uri

/** Glide's local URI fetchers under their merged minified name: kind 1 streams the content, others open its file descriptor. */
fun a(contentResolver: ContentResolver, uri: Uri, kind: Int): DataFetcher<*> =
    if (kind == 1) StreamLocalUriFetcher(contentResolver, uri) else FileDescriptorLocalUriFetcher(contentResolver, uri)

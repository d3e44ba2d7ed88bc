package com.airbnb.lottie

import android.content.Context
import java.io.InputStream
import java.util.zip.ZipInputStream

/** Lottie's composition factory: JSON ([c]) and zip ([f]) streams. */
object p_2 {
    @JvmStatic
    fun c(stream: InputStream, cacheKey: String?): c0_2 = LottieCompositionFactory.fromJsonInputStreamSync(stream, cacheKey)

    @JvmStatic
    fun f(context: Context, stream: ZipInputStream, cacheKey: String?): c0_2 =
        LottieCompositionFactory.fromZipStreamSync(context, stream, cacheKey)
}

package model

import java.io.IOException

/** Reads an image header from a stream: bytes, big-endian shorts, runs of bytes and skips. */
interface ImageHeaderReader {
    @Throws(IOException::class)
    fun readBigEndianShort(): Int

    @Throws(IOException::class)
    fun readByte(): Short

    @Throws(IOException::class)
    fun readInto(length: Int, buffer: ByteArray): Int

    @Throws(IOException::class)
    fun skip(n: Long): Long
}

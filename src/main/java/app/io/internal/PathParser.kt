package app.io.internal

import okio.Buffer
import okio.Path
import okio.Path.Companion.toPath

/**
 * readUtf8 consumes the buffer, so it is left empty after the call.
 */
object PathParser {
    /** The path the buffer's UTF-8 text names, its "." and ".." segments resolved if [normalize]. */
    fun toPath(buffer: Buffer, normalize: Boolean): Path = buffer.readUtf8().toPath(normalize)
}

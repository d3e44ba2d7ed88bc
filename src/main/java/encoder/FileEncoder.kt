package encoder

import java.io.File

/** Glide's encoding options. */
typealias EncodeOptions = com.bumptech.glide.load.Options

/** Writes data to a file; false when it could not be written. */
interface FileEncoder {
    fun writeStreamToFile(data: Any, file: File, options: EncodeOptions): Boolean
}

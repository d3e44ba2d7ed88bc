package encoder

import com.bumptech.glide.load.Options
import java.io.File

/** Writes data to a file; false when it could not be written. */
interface FileEncoder {
    fun writeStreamToFile(data: Any, file: File, options: Options): Boolean
}

package m4

import app.util.compat.isNotClassFile
import java.io.File
import okio.Path
import okio.Path.Companion.toOkioPath

/** Path helpers of the classpath file system. */
object a {
    /** Class files are not resources; every other entry is kept. */
    fun j(path: Path): Boolean = path.isNotClassFile()

    fun l(file: File): Path = file.toOkioPath()
}

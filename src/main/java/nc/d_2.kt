package nc

import okio.FileSystem
import okio.Path
import okio.Path.Companion.toPath

/** The class loader's resources seen as one file system, read through the system file system c. */
class d_2(val b: ClassLoader, val c: FileSystem) {
    companion object {
        val e: Path = "/".toPath()
    }
}

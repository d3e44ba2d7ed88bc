package nc

import okio.FileSystem
import okio.Path
import okio.Path.Companion.toPath

/** The class loader's resources seen as one file system, read through the system file system. */
class ResourceFileSystem(val classLoader: ClassLoader, val systemFileSystem: FileSystem) {
    companion object {
        /**
         * The absolute root "/", parsed once and shared by every instance.
         */
        val ROOT: Path = "/".toPath()
    }
}

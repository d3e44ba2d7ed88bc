package mc

import nc.e_2
import okio.FileSystem
import okio.ForwardingFileSystem
import okio.Path
import okio.openZip

/** A zip archive read as a file system; entries is its central directory by path. */
class h0_2(val zipPath: Path, fileSystem: FileSystem, val entries: Map<Path, e_2>) :
    ForwardingFileSystem(fileSystem.openZip(zipPath))

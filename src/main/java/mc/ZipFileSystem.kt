package mc

import nc.ZipEntry
import okio.FileSystem
import okio.ForwardingFileSystem
import okio.Path
import okio.openZip

/** A zip archive read as a file system; entries is its central directory by path. */
class ZipFileSystem(val zipPath: Path, fileSystem: FileSystem, val entries: Map<Path, ZipEntry>) :
    ForwardingFileSystem(fileSystem.openZip(zipPath))

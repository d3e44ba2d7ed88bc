package nc

import okio.Path

/** A zip archive's entry: its path and the offset of its local header. */
class ZipEntry(val canonicalPath: Path, val offset: Long)

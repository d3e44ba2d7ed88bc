package h1

/** A zip archive's end of central directory: entry count and directory offset (its comment length is not kept). */
class EocdRecord(val entryCount: Long, val centralDirectoryOffset: Long, @Suppress("UNUSED_PARAMETER") commentByteCount: Int)

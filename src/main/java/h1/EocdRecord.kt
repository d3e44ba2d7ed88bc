package h1

/** A zip archive's end of central directory: entry count, directory offset and comment length. */
class EocdRecord(val entryCount: Long, val centralDirectoryOffset: Long, val commentByteCount: Int)

package nc

import okio.Path

/** A zip archive's entry: its path (a) and the offset of its local header (e). */
class e_2(val a: Path, val e: Long)

package androidx.room

/** A step that y0_2 runs in a coroutine. */
fun interface l1 {
    suspend fun f()
}

package mapper

/** Maps a value to another. */
interface ValueMapper {
    /**
     * Unlike Mapper, this declares no throws clause for Java callers.
     */
    fun apply(input: Any?): Any?
}

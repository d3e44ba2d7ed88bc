package functions

/** Maps one value of a reactive source to another; a throw is reported downstream. */
fun interface Mapper {
    /**
     * Declared to throw Throwable, so Java callers must handle checked exceptions too.
     */
    @Throws(Throwable::class)
    fun apply(value: Any?): Any?
}

package androidx.lifecycle

/** Lifecycle's owner helpers under their minified name. */
object x0_2 {
    /** The owner's lifecycle scope. */
    fun e(owner: LifecycleOwner) = owner.lifecycleScope
}

package lazyinit

import lambdas.Initializer

typealias LazyValue = Lazy<Any?>

/** Marks a lazy value not yet computed. */
class UninitializedValue private constructor() {
    companion object {
        @JvmField
        val INSTANCE = UninitializedValue()
    }
}

/** A lazy value computed once under a lock; the initializer is dropped once it has run. */
class SynchronizedLazyImpl : LazyValue {
    /**
     * Not volatile, because it is read and cleared only inside the lock.
     */
    var initializer: Initializer? = null

    @Volatile
    var storedValue: Any? = UninitializedValue.INSTANCE

    override val value: Any?
        get() = synchronized(this) {
            if (storedValue === UninitializedValue.INSTANCE) {
                // If the initializer throws, nothing is stored and the initializer is kept, so the
                // next access runs it again.
                storedValue = initializer!!()
                // Dropping the initializer frees whatever it captured.
                initializer = null
            }
            storedValue
        }

    override fun isInitialized() = storedValue !== UninitializedValue.INSTANCE
}

/** A lazy value computed on first access with no lock. */
class UnsafeLazyImpl(private var initializer: Initializer?) : LazyValue {
    /**
     * Use this only from one thread, since there is no lock or volatile read.
     */
    private var storedValue: Any? = UninitializedValue.INSTANCE

    override val value: Any?
        get() {
            if (storedValue === UninitializedValue.INSTANCE) {
                storedValue = initializer!!()
                initializer = null
            }
            return storedValue
        }

    override fun isInitialized() = storedValue !== UninitializedValue.INSTANCE
}

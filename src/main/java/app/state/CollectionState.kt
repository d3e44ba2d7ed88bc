package app.state

enum class CollectionKind { Loading, Success, Failure }

/**
 * One load result as the screens observe it: loading (no value yet), success with its value, or
 * failure with its error.
 */
class CollectionState<T>(
    @JvmField val value: T? = null,
    @JvmField val error: Throwable? = null,
) {
    /**
     * An error wins over a value, so a state with both is Failure. A null success value reads as
     * Loading.
     */
    @JvmField
    val kind: CollectionKind = when {
        error != null -> CollectionKind.Failure
        value != null -> CollectionKind.Success
        else -> CollectionKind.Loading
    }

    fun onLoading(block: () -> Unit): CollectionState<T> {
        if (kind == CollectionKind.Loading) block()
        return this
    }

    fun onSuccess(block: (T?) -> Unit): CollectionState<T> {
        if (kind == CollectionKind.Success) block(value)
        return this
    }

    fun onError(block: (Throwable) -> Unit): CollectionState<T> {
        // kind is Failure only when error is non-null, so the assertion holds.
        if (kind == CollectionKind.Failure) block(error!!)
        return this
    }
}

/**
 * What a screen does for each kind of [CollectionState] (see handleState).
 */
interface LoadCallback {
    fun showLoadingState() {}

    fun onSuccess()

    fun onError(error: Throwable) {}

    /** The load finished, whatever its outcome. */
    fun onComplete() {}
}

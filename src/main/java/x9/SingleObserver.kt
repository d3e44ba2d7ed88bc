package x9

import io.reactivex.rxjava3.disposables.Disposable

/** Receives one result of a single-value source: subscribed first, then success or error. */
interface SingleObserver<T> {
    /**
     * Called before onSuccess or onError, with the subscription's Disposable.
     */
    fun onSubscribe(s: Disposable)

    fun onSuccess(value: T)

    fun onError(e: Throwable)
}

package x9

import y9.Subscription

/** Receives one result of a single-value source: subscribed first, then success or error. */
interface SingleObserver<T> {
    fun onSubscribe(s: Subscription)

    fun onSuccess(value: T)

    fun onError(e: Throwable)
}

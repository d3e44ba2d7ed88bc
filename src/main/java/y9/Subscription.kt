package y9

typealias Subscription = io.reactivex.rxjava3.disposables.Disposable

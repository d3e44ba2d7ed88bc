package disposable

typealias Disposable = io.reactivex.rxjava3.disposables.Disposable

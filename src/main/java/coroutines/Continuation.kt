package coroutines

typealias Continuation<T> = kotlin.coroutines.Continuation<T>

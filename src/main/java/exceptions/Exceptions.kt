package exceptions

typealias Exceptions = io.reactivex.rxjava3.exceptions.Exceptions

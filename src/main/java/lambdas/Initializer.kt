package lambdas

/** Computes a lazy value. */
typealias Initializer = () -> Any?

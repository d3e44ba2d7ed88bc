package rx

/**
 * Fixes the observed type to Any?, so callers cast the results themselves.
 */
typealias SingleObserver = x9.SingleObserver<Any?>

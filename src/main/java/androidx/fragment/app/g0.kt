package androidx.fragment.app

/** Kotlin's exception for a `when` that matched no branch, under the name SwitchCollector uses. */
typealias g0 = NoWhenBranchMatchedException

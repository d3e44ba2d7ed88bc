package androidx.appcompat.app

/** AppCompat's activity callback (support action mode started/finished). */
typealias p_2 = AppCompatCallback

package androidx.room

/** Room's invalidation tracker. */
typealias h0_2 = InvalidationTracker

package l2

/** WorkManager's implementation under its minified name. */
typealias o_2 = androidx.work.impl.WorkManagerImpl

package workutils

typealias StopWorkRunnable = androidx.work.impl.utils.StopWorkRunnable

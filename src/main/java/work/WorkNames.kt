package work

/** WorkManager's processor of started work. */
typealias WorkProcessor = androidx.work.impl.Processor

/** WorkManager's token of one start of a work spec. */
typealias StartStopToken = androidx.work.impl.StartStopToken

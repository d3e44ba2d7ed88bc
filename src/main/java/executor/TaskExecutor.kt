package executor

/** WorkManager's task executor. */
typealias TaskExecutor = androidx.work.impl.utils.taskexecutor.TaskExecutor

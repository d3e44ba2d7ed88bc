package app.limits

import app.scheduling.TaskScheduler
import java.util.concurrent.TimeUnit

/** A time limit: the scheduler that measures it and its unit. */
class TimedLimit(val scheduler: TaskScheduler, val unit: TimeUnit)

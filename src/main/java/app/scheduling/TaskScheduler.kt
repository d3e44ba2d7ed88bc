package app.scheduling

/** The schedulers a time limit can be measured on. */
enum class TaskScheduler { DEFAULT }

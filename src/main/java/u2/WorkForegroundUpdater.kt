package u2

import androidx.work.impl.model.WorkSpecDao

/** work-runtime's foreground updater as ForegroundOrPlayAction reads it: its processor and work spec store. */
class WorkForegroundUpdater(@JvmField val processor: l2.Processor, @JvmField val workSpecDao: WorkSpecDao)

package u2

import androidx.work.impl.model.WorkSpecDao

/** work-runtime's foreground updater as ForegroundOrPlayAction reads it: its processor and work spec store. */
class n_2(@JvmField val b: l2.c_2, @JvmField val c: WorkSpecDao)

package com.zenvovia.liveshort.ixdatra.goodreels.data.repo.local

import androidx.room.RoomDatabase
import app.ixdatra.db.LocalDataSource
import app.ixdatra.db.EpisodeDao

/**
 * The app's Room database "IxdaTraDatabase": the IxdaTraLocal table (saved dramas, history,
 * resume positions) and the EpisodeLocal table (episode locks and seen marks). No annotation
 * processor runs, so IxdaTraDatabase_Impl is written by hand.
 */
abstract class IxdaTraDatabase : RoomDatabase() {
    /** The IxdaTraLocal DAO. */
    abstract fun ixdaTraLocalDao(): LocalDataSource

    /** The EpisodeLocal DAO. */
    abstract fun episodeLocalDao(): EpisodeDao
}

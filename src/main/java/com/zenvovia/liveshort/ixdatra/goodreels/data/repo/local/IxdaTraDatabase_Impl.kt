package com.zenvovia.liveshort.ixdatra.goodreels.data.repo.local

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import app.ixdatra.db.LocalDataSource
import app.ixdatra.db.EpisodeDao

/**
 * What Room's processor would generate for IxdaTraDatabase; Room.databaseBuilder finds it by
 * this name.
 */
class IxdaTraDatabase_Impl : IxdaTraDatabase() {
    /**
     * Each DAO is built on its first call, and the same one is returned after that.
     */
    private val _localDataSource: Lazy<LocalDataSource> = lazy { LocalDataSource(this) }
    private val _multiTypeHolder: Lazy<EpisodeDao> = lazy { EpisodeDao(this) }

    override fun createOpenDelegate(): RoomOpenDelegate =
        object : RoomOpenDelegate(1, "6a2b56218388916106054d28b8da251c", "6a2b56218388916106054d28b8da251c") {
            override fun createAllTables(connection: SQLiteConnection) {
                // These statements run only when a new file is created, so column changes made
                // here do not reach installs that already have the tables.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `IxdaTraLocal` (`idLocal` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `shortIndex` INTEGER NOT NULL, `shortSecond` INTEGER NOT NULL, `isSave` INTEGER NOT NULL, `isHistory` INTEGER NOT NULL, `createTime` INTEGER NOT NULL, `id` INTEGER, `title` TEXT, `total` INTEGER, `progressState` INTEGER, `desc` TEXT, `coverImage` TEXT, `language` TEXT, `episodes` TEXT, `categories` TEXT, `tags` TEXT, `totalCollectCount` INTEGER, `isCollected` INTEGER, `sType` INTEGER)")
                connection.execSQL("CREATE TABLE IF NOT EXISTS `EpisodeLocal` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `ixdaTraId` INTEGER, `episodeIndex` INTEGER, `isReward` INTEGER NOT NULL, `isSee` INTEGER NOT NULL)")
            }

            override fun dropAllTables(connection: SQLiteConnection) {
                // Runs on a destructive migration. Both tables go, so saved dramas, history and
                // episode marks are all lost.
                connection.execSQL("DROP TABLE IF EXISTS `IxdaTraLocal`")
                connection.execSQL("DROP TABLE IF EXISTS `EpisodeLocal`")
            }

            override fun onCreate(connection: SQLiteConnection) {}

            override fun onOpen(connection: SQLiteConnection) {
                // This is needed on each open so the invalidation tracker can tell observers of
                // writes to the two tables.
                internalInitInvalidationTracker(connection)
            }

            override fun onPreMigrate(connection: SQLiteConnection) {}

            override fun onPostMigrate(connection: SQLiteConnection) {}

            // The schema is never checked: whatever tables the file has are accepted.
            override fun onValidateSchema(connection: SQLiteConnection): ValidationResult =
                ValidationResult(true, null)
        }

    override fun createInvalidationTracker(): InvalidationTracker =
        InvalidationTracker(this, "IxdaTraLocal", "EpisodeLocal")

    override fun clearAllTables() {
        // false because neither table declares foreign keys.
        performClear(false, "IxdaTraLocal", "EpisodeLocal")
    }

    override fun ixdaTraLocalDao(): LocalDataSource = _localDataSource.value

    override fun episodeLocalDao(): EpisodeDao = _multiTypeHolder.value
}

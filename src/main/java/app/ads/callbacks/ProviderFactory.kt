package app.ads.callbacks

import androidx.room.Room
import app.data.LanguageRepository
import app.favorite.EpisodeRepository
import app.favorite.IxdaTraRepository
import app.ixdatra.db.LocalDataSource
import app.ixdatra.db.EpisodeDao
import app.ixdatra.remote.RemoteSource
import com.zenvovia.liveshort.ixdatra.goodreels.data.repo.local.IxdaTraDatabase
import javax.inject.Provider

// Provider that creates the dependency selected by switchId.
class ProviderFactory(
    @JvmField
    val module: IxdaTraDatabase2,
    @JvmField
    val switchId: Int,
) : Provider<Any> {
    /**
     * Each switchId builds a new object on every call; ids outside 2 and 5..8 throw AssertionError
     * carrying the id.
     */
    override fun get(): Any = when (switchId) {
        2 -> RemoteSource()
        5 -> {
            // Ids 5 and 7 pull the database through module.database and cast it, so it must supply a
            // IxdaTraDatabase; a null from ixdaTraLocalDao() or episodeLocalDao() throws instead of reaching the repository.
            val localDataSource: LocalDataSource = (module.database.get() as IxdaTraDatabase).ixdaTraLocalDao()
                ?: throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
            IxdaTraRepository(localDataSource)
        }
        6 -> with(
            module.contextModule.context
                ?: throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
        ) {
            // Builds the database named "IxdaTraDatabase" from the context; a null context
            // throws before any builder work.
            Room
                .databaseBuilder(this, IxdaTraDatabase::class.java, "IxdaTraDatabase")
                .fallbackToDestructiveMigration(true)
                .allowMainThreadQueries()
                .build()
        }
        7 -> {
            val episodeDao: EpisodeDao = (module.database.get() as IxdaTraDatabase).episodeLocalDao()
                ?: throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
            EpisodeRepository(episodeDao)
        }
        // Takes no dependency, unlike the database-backed repositories above.
        8 -> LanguageRepository()
        else -> throw AssertionError(switchId)
    }
}

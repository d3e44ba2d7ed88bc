package app.ads.callbacks

import androidx.room.d_2
import app.data.LanguageRepository
import app.favorite.EpisodeRepository
import app.favorite.IxdaTraRepository
import app.ixdatra.db.LocalDataSource
import app.ixdatra.db.MultiTypeHolder
import app.ixdatra.remote.RemoteSource
import com.zenvovia.liveshort.ixdatra.goodreels.data.repo.local.IxdaTraDatabase
import u9.c_2

// Provider that creates the dependency selected by switchId.
class ProviderFactory(
    @JvmField
    val module: IxdaTraDatabase2,
    @JvmField
    val switchId: Int,
) : c_2 {
    /**
     * Each switchId builds a new object on every call; ids outside 0..8 throw AssertionError
     * carrying the id.
     */
    override fun get(): Any = when (switchId) {
        0 -> IxdaTraAdapter(0)
        1 -> ProviderDelegate(this, 0)
        2 -> RemoteSource()
        3 -> IxdaTraAdapter(1)
        4 -> ProviderDelegate(this, 1)
        5 -> {
            // Ids 5 and 7 pull the database through module.bind and cast it, so bind must supply a
            // IxdaTraDatabase; a null from w() or v() throws instead of reaching the repository.
            val localDataSource: LocalDataSource = (module.bind.get() as IxdaTraDatabase).w()
                ?: throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
            IxdaTraRepository(localDataSource)
        }
        6 -> with(
            module.uchi.context
                ?: throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
        ) {
            // Builds the database named "IxdaTraDatabase" from the context; a null context
            // throws before any builder work.
            d_2
                .c(this, IxdaTraDatabase::class.java, "IxdaTraDatabase")
                .apply {
                    p = false
                    q = true
                    r = true
                    i = true
                }.b()
        }
        7 -> {
            val episodeDao: MultiTypeHolder = (module.bind.get() as IxdaTraDatabase).v()
                ?: throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
            EpisodeRepository(episodeDao)
        }
        // Takes no dependency, unlike the database-backed repositories above.
        8 -> LanguageRepository()
        else -> throw AssertionError(switchId)
    }
}

package app.ads.callbacks

import android.content.Context
import app.data.LanguageRepository
import app.favorite.EpisodeRepository
import app.favorite.IxdaTraRepository
import app.ixdatra.remote.RemoteSource
import dagger.hilt.android.flags.FragmentGetContextFix
import dagger.hilt.internal.GeneratedComponent
import dagger.internal.DoubleCheck
import javax.inject.Provider

/**
 * The app's singleton component, written by hand as no Hilt processor runs: it keeps the one
 * database and makes each repository through ProviderFactory.
 */
class IxdaTraDatabase2(context: Context) : GeneratedComponent, FragmentGetContextFix.FragmentGetContextFixEntryPoint {
    /** No module disables Hilt's fragment getContext fix. */
    override fun getDisableFragmentGetContextFix(): Set<Boolean> = emptySet()

    class ContextModule(@JvmField val context: Context?)

    /**
     * Only the application context is kept, so the singleton holds no activity.
     */
    @JvmField
    val contextModule = ContextModule(context.applicationContext)

    /** The database, built once. */
    @JvmField
    val database: Provider<Any> = DoubleCheck.provider(ProviderFactory(this, 6))

    /** A new instance of an injectable type (a repository), as its ProviderFactory id makes it. */
    fun provide(type: Class<*>): Any =
        ProviderFactory(this, switchIds[type] ?: throw IllegalArgumentException("No provider for $type")).get()

    companion object {
        // A type missing here makes provide throw IllegalArgumentException. Id 6 is used for the
        // database.
        private val switchIds = mapOf(
            RemoteSource::class.java to 2,
            IxdaTraRepository::class.java to 5,
            EpisodeRepository::class.java to 7,
            LanguageRepository::class.java to 8,
        )

        // With the second null check inside synchronized, concurrent first calls build one
        // instance. The first caller's context wins, and later calls skip the lock.
        @Volatile
        private var instance: IxdaTraDatabase2? = null

        /** The application's one component. */
        @JvmStatic
        fun get(context: Context): IxdaTraDatabase2 =
            instance ?: synchronized(this) { instance ?: IxdaTraDatabase2(context).also { instance = it } }
    }
}

package app.jalrinia

import android.app.Application
import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.activity.viewModels
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.favorite.EpisodeRepository
import app.favorite.IxdaTraRepository
import app.ixdatra.remote.RemoteSource
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** `by viewModels()` of an activity whose default factory is the app's. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ViewModelFactoriesTest {
    class SampleViewModel(
        val local: IxdaTraRepository,
        val episodes: EpisodeRepository,
        val remote: RemoteSource,
        val handle: SavedStateHandle,
    ) : ViewModel()

    class Host : ComponentActivity() {
        val model by viewModels<SampleViewModel>()

        /**
         * The app's factory wraps the default one, which is passed on to it.
         */
        override val defaultViewModelProviderFactory: ViewModelProvider.Factory
            get() = ViewModelFactories.activityFactory(this, super.defaultViewModelProviderFactory)
    }

    @Test
    fun aViewModelGetsItsRepositoriesAndSavedState() {
        // The intent extra must reach the view model's SavedStateHandle.
        val host = Robolectric.buildActivity(Host::class.java, Intent().putExtra("SHORT_PLAY_INDEX_KEY", 3)).setup().get()
        val model = host.model
        assertEquals(3, model.handle.get<Int>("SHORT_PLAY_INDEX_KEY"))
        // Both repositories must sit on one database.
        assertSame(model.local.dao.db, model.episodes.episodeDao.__db)
        // A second read of the property returns the cached instance.
        assertSame(model, host.model)
    }
}

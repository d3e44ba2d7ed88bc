package factory

import app.data.DataLoader
import app.state.StateProvider

/** Makes the pool of an engine's decode jobs. */
object ExecutorFactory {
    /**
     * Each call builds a new DataLoader with the given size and provider. Nothing is cached here.
     */
    fun create(size: Int, provider: StateProvider): DataLoader = DataLoader(size, provider)
}

package app.renvalor

import com.bytedance.sdk.shortplay.api.ShortPlay
import kotlinx.coroutines.flow.catch

/**
 * Toggles the saved flag of episode index of the play, running the flow to its end.
 */
class ToggleSaveJob(
    private val viewModel: RenvaLorViewModel,
    private val play: ShortPlay,
    private val index: Int,
) {

    suspend fun run() {
        // Failures of toggleSave are swallowed and the emitted value is ignored.
        viewModel
            .localRepository
            .toggleSave(
                play,
                index
            ).catch {
            }.collect {
            }
    }
}

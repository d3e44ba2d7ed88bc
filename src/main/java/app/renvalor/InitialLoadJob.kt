package app.renvalor

import app.state.CollectionState

/** Publishes the play the screen was opened with, which the screen then plays. */
class InitialLoadJob(private val viewModel: RenvaLorViewModel) {
    fun run() {
        // With no play, nothing is published and the state stays as it was.
        viewModel.ixdaTra?.let { viewModel.ixdaTraMutable.value = CollectionState(it) }
    }
}

package app.callbacks

import com.ss.ttvideoengine.Resolution
import com.zenvovia.liveshort.ixdatra.goodreels.presentation.renvalor.RenvaLorActivity

/** The player's answer to its resolution sheet (kind 18): the choice is applied and playback goes on. */
class ResolutionSelectAction(private val activity: RenvaLorActivity, private val kind: Int) : (Resolution?) -> Unit {
    override fun invoke(resolution: Resolution?) {
        // A null choice keeps the current resolution; playback resumes either way.
        if (resolution != null) {
            activity.viewModel.currentResolution = resolution
            activity.fragment?.setResolution(resolution)
        }
        activity.fragment?.startPlay()
    }
}

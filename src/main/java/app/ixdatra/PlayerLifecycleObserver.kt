package app.ixdatra

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.bytedance.sdk.shortplay.api.ShortPlayFragment
import kotlin.jvm.internal.Ref

/**
 * Pauses the short-play player on host pauses; playerRef is read on each callback and holds the
 * player once it is created.
 */
class PlayerLifecycleObserver(
    private val playerRef: Ref.ObjectRef<ShortPlayFragment?>,
    private val fragment: ForYouFragment2
) : DefaultLifecycleObserver {

    override fun onPause(owner: LifecycleOwner) {
        // Pause is unconditional, even if the player is already stopped.
        playerRef.element?.pausePlay()
    }

    override fun onResume(owner: LifecycleOwner) {
        // Keep the player stopped while the hosting fragment is not in the foreground
        if (fragment.isPaused) {
            playerRef.element?.pausePlay()
        }
    }
}

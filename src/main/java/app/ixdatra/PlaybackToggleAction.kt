package app.ixdatra

import com.bytedance.sdk.shortplay.api.ShortPlayFragment
import kotlin.jvm.internal.Ref

/**
 * Sets the host's paused flag together with the player state; kinds 0 and 2 resume, 1 and any
 * other value pause.
 */
class PlaybackToggleAction(
    private val host: ForYouFragment2,
    private val fragmentRef: Ref.ObjectRef<ShortPlayFragment?>,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                host.isPaused = false
                fragmentRef.element?.startPlay()
            }

            1 -> {
                host.isPaused = true
                fragmentRef.element?.pausePlay()
            }

            2 -> {
                host.isPaused = false
                fragmentRef.element?.startPlay()
            }

            else -> {
                host.isPaused = true
                fragmentRef.element?.pausePlay()
            }
        }
    }
}

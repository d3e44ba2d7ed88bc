package app.ixdatra

import com.bytedance.sdk.shortplay.api.ShortPlayFragment
import kotlin.jvm.internal.Ref

/**
 * Starts playback for kind 0 and pauses for any other kind; the fragment may still be null, in
 * which case nothing happens.
 */
class PlayPauseAction(
    private val fragmentRef: Ref.ObjectRef<ShortPlayFragment?>,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                fragmentRef.element?.startPlay()
            }
            else -> {
                fragmentRef.element?.pausePlay()
            }
        }
    }
}

package app.episode

import android.view.View

/**
 * Click handler for the episode sheet's close button and root view. Both kinds dismiss first and
 * then notify the close listener.
 */
class ViewCloseListener(
    private val kind: Int,
    private val fragment: EpisodeFragment
) : Function1<View, Unit> {

    override operator fun invoke(view: View) {
        when (kind) {
            0 -> {
                fragment.dismissFragment(fragment)
                fragment.closeListener?.onClosed()
            }
            else -> {
                fragment.dismissFragment(fragment)
                fragment.closeListener?.onClosed()
            }
        }
    }
}

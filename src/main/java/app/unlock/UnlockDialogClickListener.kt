package app.unlock

import android.view.View

// actionType 0 unlocks, any other value closes the dialog.
class UnlockDialogClickListener(
    private val dialog: UnlockDialogFragment,
    private val actionType: Int
) : Function1<View, Unit> {

    /**
     * Both branches notify the listener before dismissing; a null listener is skipped but the
     * dialog still closes.
     */
    override fun invoke(view: View) {
        when (actionType) {
            0 -> {
                dialog.listener?.showRewardAd()
                dialog.dismiss()
            }
            else -> {
                dialog.listener?.onClose()
                dialog.dismiss()
            }
        }
    }
}

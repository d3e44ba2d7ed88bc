package app.dialog

/** The unlock dialog's listener: unlock (through the rewarded ad) or close. */
interface RewardDialogListener {
    /**
     * The user chose to unlock, so the listener shows the rewarded ad.
     */
    fun showRewardAd()

    fun onClose()
}

package presentation

/**
 * A native-ad row in a list: its ad unit, whether the ad is on, whether the row shows, and whether
 * its ad was asked for already (once per row).
 */
class NativeAdsDisplay(
    @JvmField val adsId: String,
    @JvmField val isEnabled: Boolean,
    @JvmField var isVisible: Boolean,
    @JvmField var isRequested: Boolean,
) {
    /**
     * A new holder with the same fields, so changing isVisible or isRequested on it leaves this
     * one unchanged.
     */
    fun copy() = NativeAdsDisplay(adsId, isEnabled, isVisible, isRequested)
}

package com.zenvovia.liveshort.ixdatra.goodreels.common.util

import com.bytedance.sdk.shortplay.api.PSSDK
import com.bytedance.sdk.shortplay.api.ShortPlay

/**
 * State shared by the screens while the app runs.
 */
object HelperUtil {
    /** Whether the home banner has items. */
    var hasBanner = false

    /** The id of the home row drawn under the banner. */
    var idResizeViewBelowBanner: Long? = null

    /** Screen width in pixels; 0 until measured. */
    var widthScreen = 0

    /** Returns from the player counted towards showing the hot-pick banner. */
    var countToShowIxriRen = 0
        @JvmName("countToShowIxriRen") get
        @JvmName("countToShowIxriRen") set

    fun getCountToShowIxriRen(): Int = countToShowIxriRen

    fun setCountToShowIxriRen(value: Int) {
        countToShowIxriRen = value
    }

    /** The categories loaded for the home rows. */
    val listCategoryHelper = mutableListOf<ShortPlay.IxdaTraCategory>()

    fun isInitSDK(): Boolean = PSSDK.hasInitialized()
}

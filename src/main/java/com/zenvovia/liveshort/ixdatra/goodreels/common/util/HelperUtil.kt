package com.zenvovia.liveshort.ixdatra.goodreels.common.util

import com.zenvovia.liveshort.ixdatra.goodreels.R

import com.bytedance.sdk.shortplay.api.PSSDK
import com.bytedance.sdk.shortplay.api.ShortPlay
import java.util.Collections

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
        /**
         * The accessors are renamed on the JVM so they don't clash with the explicit
         * getCountToShowIxriRen and setCountToShowIxriRen below; both pairs use the same field.
         */
        @JvmName("countToShowIxriRen") get
        @JvmName("countToShowIxriRen") set

    fun getCountToShowIxriRen(): Int = countToShowIxriRen

    fun setCountToShowIxriRen(value: Int) {
        countToShowIxriRen = value
    }

    /** The categories loaded for the home rows; the rows' loads add to it at once, on several threads. */
    val listCategoryHelper: MutableList<ShortPlay.IxdaTraCategory> = Collections.synchronizedList(mutableListOf())

    /**
     * PSSDK is asked on each call; nothing is cached here.
     */
    fun isInitSDK(): Boolean = PSSDK.hasInitialized()

    /** The picture of the favourites screen's category at index: the placeholders in turn. */
    fun getListResource(index: Int): Int = listResource[index % listResource.size]

    /**
     * There are four pictures, so index 5 gives the second (5 % 4 = 1). A negative index leaves a
     * negative remainder and throws.
     */
    private val listResource = listOf(R.drawable.ic_frame_default, R.drawable.ic_bookmark_active, R.drawable.ic_foryou_active, R.drawable.ic_home_active)
}

package presenter

import android.view.ContentInfo

/** A content-info payload over the platform's [ContentInfo] (API 31). */
class PlatformContentInfo(@JvmField val info: ContentInfo)

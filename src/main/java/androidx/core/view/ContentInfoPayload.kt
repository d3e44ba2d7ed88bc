package androidx.core.view

import presenter.PlatformContentInfo

/** A content-info payload (what is pasted or dropped), held by its platform [compat]. */
class ContentInfoPayload(@JvmField val compat: PlatformContentInfo)

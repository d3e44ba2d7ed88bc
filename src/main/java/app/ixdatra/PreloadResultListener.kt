package app.ixdatra

import com.bytedance.sdk.shortplay.api.PSSDK

class PreloadResultListener : PSSDK.ActionResultListener {

    /**
     * Failures are only printed; nothing retries the preload.
     */
    override fun onFail(errorInfo: PSSDK.ErrorInfo) {
        val msg = "preload Fail ${errorInfo.msg}"
        println(msg)
    }

    override fun onSuccess() {
        val msg = "preload Success"
        println(msg)
    }
}

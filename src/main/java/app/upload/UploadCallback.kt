package app.upload

import com.facebook.GraphRequest
import com.facebook.GraphResponse
import com.facebook.internal.instrument.InstrumentData

/** Kind 1: once the server accepts the crash reports, their files are deleted. */
class UploadCallback(private val reports: List<InstrumentData>, private val kind: Int) : GraphRequest.Callback {
    override fun onCompleted(response: GraphResponse) {
        // The files are kept unless the response has no error and its success field is true. Any
        // kind other than 1 does nothing.
        if (kind == 1 && response.error == null && response.jsonObject?.optBoolean("success") == true) {
            reports.forEach { it.clear() }
        }
    }
}

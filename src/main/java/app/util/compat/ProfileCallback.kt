package app.util.compat

import java.io.Serializable

/** Hears how a profile installation went. */
interface ProfileCallback {
    /**
     * data may be null, so implementations check it before use.
     */
    fun onResultReceived(code: Int, data: Serializable?)

    fun onDiagnosticReceived()
}

package lifecycle

import java.io.Serializable

/** The profile installer's diagnostics: an install result code with its data, and a compressed-profile note. */
interface ProfileInstallCallback {
    /**
     * i is the result code, and serializable carries its data, which may be null.
     */
    fun onInstallResult(i: Int, serializable: Serializable?)

    fun onDiagnosticCompressed()
}

package app.instrument

import com.facebook.GraphRequest
import com.facebook.internal.instrument.InstrumentUtility
import java.io.File
import org.json.JSONArray

/** The Facebook SDK's instrument reports: where they are kept and how they are sent. */
object InstrumentReports {
    fun reportDir(): File? = InstrumentUtility.getInstrumentReportDir()

    fun sendReports(key: String, reports: JSONArray, callback: GraphRequest.Callback) =
        InstrumentUtility.sendReports(key, reports, callback)
}

package com.facebook.internal

import com.facebook.internal.instrument.InstrumentUtility
import java.io.File
import java.io.FilenameFilter

/** Kind 3: the exception report files (crash, crash-shield and thread-check logs). */
class ExceptionReportFileFilter(private val kind: Int) : FilenameFilter {
    /**
     * Any kind but 3 accepts nothing. A name needs one of the prefixes, then digits only, then
     * .json.
     */
    override fun accept(dir: File?, name: String): Boolean = kind == 3 && name.matches(
        Regex("^(${InstrumentUtility.CRASH_REPORT_PREFIX}|${InstrumentUtility.CRASH_SHIELD_PREFIX}|${InstrumentUtility.THREAD_CHECK_PREFIX})[0-9]+\\.json$")
    )
}

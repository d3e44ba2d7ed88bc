package app.reportfile

import com.facebook.internal.instrument.InstrumentData

/** Loads a saved Facebook instrument report from its file. */
typealias ReportFiles = InstrumentData.Builder

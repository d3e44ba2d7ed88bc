package app.measurement.api

import android.adservices.measurement.MeasurementManager

/** A debug-reporting opt-in request; the platform has no call for it, so the client rejects it. */
class DebugReportingRequest

/** The client over the platform's MeasurementManager. */
class MeasurementManagerImpl(measurementManager: MeasurementManager) : MeasurementManagerClient(measurementManager)

package app.measurement.api

import android.adservices.measurement.MeasurementManager

/** The platform's measurement requests, as the client takes them. */
typealias WebSourceRegistration = android.adservices.measurement.WebSourceRegistrationRequest
typealias WebTriggerRequest = android.adservices.measurement.WebTriggerRegistrationRequest
typealias DeletionRequest = android.adservices.measurement.DeletionRequest

/** A debug-reporting opt-in request; the platform has no call for it, so the client rejects it. */
class DebugReportingRequest

/** The client over the platform's MeasurementManager. */
class MeasurementManagerImpl(measurementManager: MeasurementManager) : MeasurementManagerClient(measurementManager)

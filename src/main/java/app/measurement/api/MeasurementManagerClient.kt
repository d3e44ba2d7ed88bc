package app.measurement.api

import android.adservices.measurement.DeletionRequest
import android.adservices.measurement.MeasurementManager
import android.adservices.measurement.WebSourceRegistrationRequest
import android.adservices.measurement.WebTriggerRegistrationRequest
import android.net.Uri
import android.view.InputEvent
import androidx.core.os.asOutcomeReceiver
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Main entry point for interacting with the Privacy Sandbox Measurement APIs
 *
 * @property measurementManager Manager object to access the Measurement APIs.
 */
abstract class MeasurementManagerClient(
    val measurementManager: MeasurementManager,
) {
    /**
     * Returns the measurement API status
     */
    open suspend fun getMeasurementStatus(): Int = suspendCancellableCoroutine { continuation ->
        measurementManager.getMeasurementApiStatus(Runnable::run, continuation.asOutcomeReceiver())
    }

    /** Registers a trigger for the given [uri]. */
    open suspend fun registerTrigger(uri: Uri) {
        suspendCancellableCoroutine<Any> { continuation ->
            measurementManager.registerTrigger(uri, Runnable::run, continuation.asOutcomeReceiver())
        }
    }

    /**
     * To register an input event, such as a click or a view.
     *
     * @param inputEvent the [InputEvent] to register
     */
    open suspend fun registerSource(uri: Uri, inputEvent: InputEvent?) {
        suspendCancellableCoroutine<Any> { continuation ->
            measurementManager.registerSource(uri, inputEvent, Runnable::run, continuation.asOutcomeReceiver())
        }
    }

    /**
     * To register a web source, such as a click or a view.
     *
     * @param request Source registration request
     */
    open suspend fun registerWebSource(request: WebSourceRegistrationRequest?) {
        suspendCancellableCoroutine<Any> { continuation ->
            measurementManager.registerWebSource(request!!, Runnable::run, continuation.asOutcomeReceiver())
        }
    }

    /**
     * To register a web trigger.
     *
     * @param request Trigger registration request
     */
    open suspend fun registerWebTrigger(request: WebTriggerRegistrationRequest?) {
        suspendCancellableCoroutine<Any> { continuation ->
            measurementManager.registerWebTrigger(request!!, Runnable::run, continuation.asOutcomeReceiver())
        }
    }

    /**
     * Delete previously registered sources and triggers.
     *
     * @param request DeletionRequest
     */
    open suspend fun deleteRegistrations(request: DeletionRequest?) {
        suspendCancellableCoroutine<Any> { continuation ->
            measurementManager.deleteRegistrations(request!!, Runnable::run, continuation.asOutcomeReceiver())
        }
    }

    /**
     * Opt in or opt out of debug reporting based on the request.
     *
     * @param request debug reporting request
     */
    open suspend fun requestDebugReporting(request: DebugReportingRequest?): Unit = suspendCancellableCoroutine {
        // Always fails with a NullPointerException.
        throw NullPointerException()
    }
}

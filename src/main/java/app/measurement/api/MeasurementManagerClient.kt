package app.measurement.api

import android.adservices.measurement.MeasurementManager
import android.net.Uri
import android.view.InputEvent
import app.executor.InlineExecutor
import app.receiver.ContinuationReceiver
import kotlinx.coroutines.coroutineScope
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
        measurementManager.getMeasurementApiStatus(InlineExecutor(1), ContinuationReceiver(continuation))
    }

    /** Registers a trigger for the given [uri]. */
    open suspend fun registerTrigger(uri: Uri): Unit = suspendCancellableCoroutine { continuation ->
        measurementManager.registerTrigger(uri, InlineExecutor(1), ContinuationReceiver(continuation))
    }

    /**
     * To register an input event, such as a click or a view.
     *
     * @param inputEvent the [InputEvent] to register
     */
    open suspend fun registerSource(uri: Uri, inputEvent: InputEvent?): Unit = suspendCancellableCoroutine { continuation ->
        measurementManager.registerSource(uri, inputEvent, InlineExecutor(1), ContinuationReceiver(continuation))
    }

    /**
     * To register a web source, such as a click or a view.
     *
     * @param request Source registration request
     */
    open suspend fun registerWebSource(request: WebSourceRegistration?): Unit = suspendCancellableCoroutine {
        // Always fails with a NullPointerException.
        throw NullPointerException()
    }

    /**
     * To register a web trigger.
     *
     * @param request Trigger registration request
     */
    open suspend fun registerWebTrigger(request: WebTriggerRequest?) {
        // Returns as soon as the empty scope completes, so the request is not registered.
        coroutineScope {
        }
    }

    /**
     * Delete previously registered sources and triggers.
     *
     * @param request DeletionRequest
     */
    open suspend fun deleteRegistrations(request: DeletionRequest?): Unit = suspendCancellableCoroutine {
        // Always fails with a NullPointerException.
        throw NullPointerException()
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

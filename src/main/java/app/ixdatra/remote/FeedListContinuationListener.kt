package app.ixdatra.remote

import android.util.Log
import app.base.CodedException
import com.bytedance.sdk.shortplay.api.PSSDK
import com.bytedance.sdk.shortplay.api.ShortPlay
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellableContinuation

class FeedListContinuationListener(
    private val attemptCounter: Ref.IntRef,
    private val continuation: CancellableContinuation<PSSDK.FeedListLoadResult<ShortPlay>?>
) : PSSDK.FeedListResultListener {

    /**
     * A null result also resumes with null, which makes the caller retry like a failure.
     */
    override fun onSuccess(result: PSSDK.FeedListLoadResult<ShortPlay>?) {
        continuation.resume(result)
    }

    override fun onFail(errorInfo: PSSDK.ErrorInfo?) {
        // The counter is read when the failure arrives, so it must still hold this attempt's
        // number.
        val currentAttempt = attemptCounter.element

        // Only the last attempt reports the error; earlier ones resume with null to retry.
        if (currentAttempt == 3) {
            Log.d("PSSDKRepoImpl", "onFail: getPopularDramaList $errorInfo")
            // A missing errorInfo gives code -1; a missing msg becomes the text "null".
            val exception = CodedException(
                errorCode = errorInfo?.code ?: -1,
                messageError = errorInfo?.msg.toString()
            )
            continuation.resumeWithException(exception)
        } else {
            continuation.resume(null)
        }
    }
}

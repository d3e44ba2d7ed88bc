package app.splash.callback

import app.base.AppUpdateListener
import app.base.TaskResultCallback
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener

/**
 * One object serves as both success and failure listener for a task; the meaning of target depends
 * on which side fires.
 */
class TaskCallbackHandler(
    val target: Any?,
    val type: Int
) : OnSuccessListener<Any?>, OnFailureListener {
    
    override fun onSuccess(result: Any?) {
        when (type) {
            1 -> (target as TaskResultCallback).invoke(result)
            else -> (target as TaskResultCallback).invoke(result)
        }
    }
    
    override fun onFailure(it: Exception) {
        // On failure, target must be an AppUpdateListener; its caller goes on without an update.
        (target as AppUpdateListener).callback()
    }
}

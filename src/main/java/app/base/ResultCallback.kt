package app.base

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback

/**
 * Single callback for both launchers: kind 0 is the multiple-permissions result, any other kind is
 * a plain activity result.
 */
internal class ResultCallback<O>(private val kind: Int,
    private val activity: app.base.BaseActivity<*>
) : ActivityResultCallback<O> {
    override fun onActivityResult(result: O) {
        when (kind) {
            0 -> {
                result as Map<String?, Boolean?>
                val deniedPermanently = java.util.ArrayList<String>()
                val deniedTemporarily = java.util.ArrayList<String>()

                for ((key, value) in result) {
                    val permissionName = key
                    val isGranted = value
                    // A permission is counted as denied temporarily when the system would still
                    // show a rationale; otherwise it counts as denied permanently.
                    if (!isGranted!!) {
                        if (activity.shouldShowRequestPermissionRationale(permissionName!!)) {
                            deniedTemporarily.add(permissionName)
                        } else {
                            deniedPermanently.add(permissionName!!)
                        }
                    }
                }

                // Only the permanently denied list is passed on; temporary denials still suppress
                // onAllGranted.
                if (deniedPermanently.isEmpty() && deniedTemporarily.isEmpty()) {
                    activity.permissionCallback?.onAllGranted()
                } else {
                    activity.permissionCallback?.onPermissionDenied(deniedPermanently)
                }
            }
            else -> {
                // The activity result itself is ignored; subclasses only learn that a launched
                // activity returned.
                result as ActivityResult?
                activity.onLauncherResult()
            }
        }
    }

}

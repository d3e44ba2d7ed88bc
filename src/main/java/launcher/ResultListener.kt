package launcher

import androidx.activity.result.ActivityResultCallback

/** A registered launcher's result callback. */
typealias ResultListener = ActivityResultCallback<Any?>

package ads

/**
 * A list row's native-ad callback: [onLoaded] runs once the ad is loaded, [onFailed] when none
 * comes. Type 2 leaves the full-screen ad cache alone.
 */
fun NativeLoadCallback(onLoaded: () -> Unit, onFailed: () -> Unit) =
    NativeLoadCallback({ _: Any? -> onLoaded() }, onFailed, 2)

package app

import android.app.Application

/**
 * The running Application, for code that has no context of its own; set once when the app starts.
 */
object AppHolder {
    private lateinit var application: Application

    @JvmStatic
    fun init(app: Application) {
        application = app
    }

    @JvmStatic
    fun getApplication(): Application = application
}

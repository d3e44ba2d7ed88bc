package app

import android.app.Application

/** The running Application, set as it starts (AdsApplication.onCreate). */
object AppHolder {
    lateinit var instance: Application

    fun getApplication(): Application = instance
}

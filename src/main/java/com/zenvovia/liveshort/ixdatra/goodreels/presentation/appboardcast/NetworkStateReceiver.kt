package com.zenvovia.liveshort.ixdatra.goodreels.presentation.appboardcast

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.event.AppEventBus
import app.event.ConnectionEvent
import app.network.isNetworkAvailable

/** On each connectivity change, posts whether the device is online now (a sticky ConnectionEvent). */
class NetworkStateReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        // If getInstance returns null, the change is dropped and not kept for later.
        AppEventBus.getInstance()?.post(ConnectionEvent(isNetworkAvailable(context)))
    }
}

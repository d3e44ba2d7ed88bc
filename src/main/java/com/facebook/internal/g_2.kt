package com.facebook.internal

import android.content.Context

/** The Facebook SDK's attribution ids of this device ([b]). */
object g_2 {
    @JvmStatic
    fun b(context: Context): AttributionIdentifiers? = AttributionIdentifiers.getAttributionIdentifiers(context)
}

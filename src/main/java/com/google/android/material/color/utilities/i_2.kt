package com.google.android.material.color.utilities

import com.facebook.internal.instrument.InstrumentData

/** Kind 5: instrument reports in their own order. */
class i_2(private val kind: Int) : Comparator<InstrumentData> {
    override fun compare(a: InstrumentData, b: InstrumentData): Int = a.compareTo(b)
}

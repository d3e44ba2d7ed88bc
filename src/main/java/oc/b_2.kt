package oc

import okio.BufferedSource
import okio.Source
import okio.buffer

object b_2 {
    fun d(source: Source): BufferedSource = source.buffer()
}

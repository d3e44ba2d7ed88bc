package androidx.transition

/** The colors of a gradient (payload) and their offsets (helper; null: evenly spread). */
class GradientColorStops private constructor(@JvmField val payload: IntArray, @JvmField val helper: FloatArray?) {
    constructor(colors: List<Int>, offsets: List<Float>) : this(colors.toIntArray(), offsets.toFloatArray())
    constructor(start: Int, end: Int) : this(intArrayOf(start, end), floatArrayOf(0f, 1f))
    constructor(start: Int, center: Int, end: Int) : this(intArrayOf(start, center, end), floatArrayOf(0f, 0.5f, 1f))
}

package androidx.transition

/** The colors of a gradient and their offsets (null: evenly spread). */
class GradientColorStops private constructor(@JvmField val colors: IntArray, @JvmField val offsets: FloatArray?) {
    /**
     * Colors and offsets pair by index. Android shaders reject arrays of unequal length.
     */
    constructor(colors: List<Int>, offsets: List<Float>) : this(colors.toIntArray(), offsets.toFloatArray())
    constructor(start: Int, end: Int) : this(intArrayOf(start, end), floatArrayOf(0f, 1f))
    /**
     * The center color sits at the midpoint, 0.5.
     */
    constructor(start: Int, center: Int, end: Int) : this(intArrayOf(start, center, end), floatArrayOf(0f, 0.5f, 1f))
}

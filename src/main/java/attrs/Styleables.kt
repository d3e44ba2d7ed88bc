package attrs

/** The gradient color styleables of androidx.core. */
object Styleables {
    val GRADIENT_COLOR: IntArray get() = androidx.core.R.styleable.GradientColor
    val GRADIENT_COLOR_ITEM: IntArray get() = androidx.core.R.styleable.GradientColorItem
}

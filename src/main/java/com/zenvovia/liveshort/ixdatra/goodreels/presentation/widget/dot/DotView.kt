package com.zenvovia.liveshort.ixdatra.goodreels.presentation.widget.dot

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import app.network.getDimension
import com.zenvovia.liveshort.ixdatra.goodreels.R

/**
 * Holds a horizontal row of dot images inside the inflated llDotRoot container.
 */
class DotView : LinearLayout {

    private val context: Context
    private val root: LinearLayout?
    private val dots = ArrayList<ImageView>()

    /**
     * root is looked up only after inflating dot_layout into this view. If the layout has no
     * llDotRoot, root stays null and every later root call does nothing.
     */
    constructor(ctx: Context, attrs: AttributeSet) : super(ctx, attrs) {
        this.context = ctx
        val inflater = LayoutInflater.from(ctx)
        inflater.inflate(R.layout.dot_layout, this, true)
        root = findViewById(
            R.id.llDotRoot
        )
    }

    /**
     * Clears the container and re-adds the dots in list order, so calling this twice never
     * duplicates children.
     */
    fun refreshDots() {
        root?.removeAllViews()
        dots.forEach {
            root?.addView(it)
        }
    }

    /**
     * Rebuilds every dot from scratch. A size of zero or less leaves an empty row. Each new dot
     * starts inactive, with dimen_2 margins on both sides.
     */
    fun setDotSize(size: Int) {
        root?.removeAllViews()
        dots.clear()
        for (i in 0 until size) {
            val dot = ImageView(context)
            dot.layoutParams = LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
            )
            val params = dot.layoutParams as LayoutParams
            params.leftMargin = getDimension(R.dimen.dimen_2)
                .toInt()
            params.rightMargin = getDimension(R.dimen.dimen_2)
                .toInt()
            dot.setImageResource(R.drawable.ic_dot_inactive)
            dots.add(dot)
        }
        refreshDots()
    }
}

package com.zenvovia.liveshort.ixdatra.goodreels.presentation.widget.ratingbar

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatRatingBar

/**
 * The rate dialog's star bar (rbRate): five whole stars.
 */
class CustomRatingBar(context: Context, attrs: AttributeSet?) : AppCompatRatingBar(context, attrs) {
    init {
        numStars = 5
        // With a step of 1, a rating is always a whole number from 0 to 5.
        stepSize = 1f
    }
}

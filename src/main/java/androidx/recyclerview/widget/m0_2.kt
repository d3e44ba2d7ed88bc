package androidx.recyclerview.widget

import android.view.GestureDetector

/** RecyclerView's item touch gesture listener under its minified name. */
typealias m0_2 = GestureDetector.SimpleOnGestureListener

package app.ui.binding

import androidx.recyclerview.widget.RecyclerView

/** A binding that holds a list of dramas. */
interface IxdaTraBinding {
    /**
     * Implementers expose the RecyclerView that lists their dramas.
     */
    val rvIxdaTra: RecyclerView
}

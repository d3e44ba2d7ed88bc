package listener

import com.zenvovia.liveshort.ixdatra.goodreels.data.model.IxdaTraLocal

/** Taps on a My Collection row. */
interface ItemListener {
    fun onItemClick(item: IxdaTraLocal)

    /**
     * Receives the row position, not the item, so callers look the item up themselves.
     */
    fun onItemDelete(position: Int)
}

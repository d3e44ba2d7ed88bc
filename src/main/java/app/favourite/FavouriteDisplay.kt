package app.favourite

import com.bytedance.sdk.shortplay.api.ShortPlay

class FavouriteDisplay(
    val category: ShortPlay.IxdaTraCategory?,
    val background: Int?,
    var selected: Boolean,
) {
    /**
     * Compares all three fields, so toggling selected makes the item unequal to its previous copy.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FavouriteDisplay) return false

        if (category != other.category) return false
        if (background != other.background) return false
        if (selected != other.selected) return false

        return true
    }

    override fun hashCode(): Int {
        // Null category or background hash to 0 through Kotlin's nullable hashCode.
        var result = category.hashCode()
        result = 31 * result + background.hashCode()
        result = 31 * result + selected.hashCode()
        return result
    }

    override fun toString(): String {
        return "FavouriteDisplay(data=$category, background=$background, isSelect=$selected)"
    }


}

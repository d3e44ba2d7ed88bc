package app.favourite

import app.state.CollectionState

suspend fun FavouriteViewModel.toggleFavourite(
    categoryId: Long?
) {
    val current = displayState.value.value?.toMutableList() ?: mutableListOf()
    val index = current.indexOfFirst { it.category?.id == categoryId }
    if (index >= 0) {
        val item = current[index]
        // A fresh copy is made because the list diff compares old and new objects; mutating the
        // old item in place would hide the change.
        val newItem = FavouriteDisplay(item.category, item.background, item.selected)
        newItem.selected = !item.selected
        // A null id is stored as 0, and removal looks up 0 as well.
        if (!item.selected) selectedIds.add(categoryId ?: 0)
        else selectedIds.remove(categoryId ?: 0)
        current[index] = newItem
    }
    // The state is always replaced, even when no item matched, which re-emits the same list.
    displayState.value = CollectionState(current)
}

package app.language

import app.state.CollectionState

/** Đánh dấu ngôn ngữ được chọn và phát lại danh sách. */
internal class LanguageSelector(
    private val viewModel: LanguageViewModel,
    private val targetType: LanguageType,
) {

    fun select() {
        // Lấy currentList từ StateFlow rồi snapshot
        val currentList = viewModel.stateFlow.value.value
        // With no data yet, an empty list is published and nothing is marked selected.
        val languages = currentList?.toMutableList() ?: ArrayList()
        languages.forEachIndexed { currentIndex, it ->
            if (it.type == targetType) {
                // Every row loses its focus highlight once the user picks a language.
                languages[currentIndex] = it.copy(isSelect = true, isShowFocus = false)
            } else {
                languages[currentIndex] = it.copy(isSelect = false, isShowFocus = false)
            }
        }
        // This is the value the confirm action saves, so it must be set on each selection.
        viewModel.selectedLanguage = targetType
        viewModel.stateFlow.value = CollectionState(
            value = languages
        )
    }
}

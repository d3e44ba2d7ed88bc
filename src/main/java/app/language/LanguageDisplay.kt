package app.language

/** Trạng thái hiển thị của một ngôn ngữ trong danh sách chọn. */
internal data class LanguageDisplay(
    val type: LanguageType,
    val isSelect: Boolean,
    var isShowFocus: Boolean,
)

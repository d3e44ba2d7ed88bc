package app.language

import com.zenvovia.liveshort.ixdatra.goodreels.presentation.language.LanguageActivity
import app.state.CollectionState
import app.state.CollectionKind

/** Đẩy danh sách ngôn ngữ đã tải vào adapter của activity. */
internal class LanguageStateObserver(
    private val activity: LanguageActivity,
) {
    /**
     * Loading and error states leave the adapter's current list untouched.
     */
    fun observe(stateData: CollectionState<List<LanguageDisplay>>) {
        when (stateData.kind) {
            CollectionKind.Loading, CollectionKind.Failure -> {}

            CollectionKind.Success -> {
                // A success state with null data is ignored rather than clearing the list.
                stateData.value?.let { list ->
                    activity.adapter.submitList(list)
                }
            }
        }
    }
}

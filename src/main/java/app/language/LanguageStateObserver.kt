package app.language

import com.zenvovia.liveshort.ixdatra.goodreels.presentation.language.LanguageActivity
import state.CollectionState
import state.LoadState

/** Đẩy danh sách ngôn ngữ đã tải vào adapter của activity. */
internal class LanguageStateObserver(
    private val activity: LanguageActivity,
) {
    /**
     * Loading and error states leave the adapter's current list untouched.
     */
    fun observe(stateData: CollectionState<List<LanguageDisplay>>) {
        when (stateData.state) {
            LoadState.LOAD_STATE_LOADING, LoadState.LOAD_STATE_ERROR -> {}

            LoadState.LOAD_STATE_SUCCESS -> {
                // A success state with null data is ignored rather than clearing the list.
                stateData.data?.let { list ->
                    activity.adapter.submitList(list)
                }
            }
        }
    }
}

package app.language

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import app.data.LanguageRepository
import app.state.CollectionState

internal class LanguageViewModel(
    val repo: LanguageRepository,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {

    /**
     * Defaults to false when the key is absent, so the list then preselects the saved language.
     */
    val navigateFromSplash = savedStateHandle.get<Boolean>("NAVIGATE_FROM_SPLASH_KEY") ?: false

    val stateFlow = MutableStateFlow(CollectionState<List<LanguageDisplay>>())

    /** Bản chỉ đọc của stateFlow */
    val uiState = stateFlow.asStateFlow()

    /**
     * What the confirm action saves; the loader sets it to the highlighted or current language.
     */
    var selectedLanguage = LanguageType.EN

    init {
        // The list is built once, when the view model is created, and is not rebuilt on
        // configuration change.
        viewModelScope.launch(Dispatchers.IO) {
            LanguageLoader(this@LanguageViewModel).load()
        }
    }
}

package app.language

import android.content.res.Resources
import java.util.Collections
import app.ads.callbacks.AppPrefs
import app.state.CollectionState

internal class LanguageLoader(
    private val viewModel: LanguageViewModel,
) {

    /**
     * Builds a fixed list of nine languages in display order, then publishes it to stateFlow.
     */
    fun load() {
        val languages = ArrayList<LanguageDisplay>()
        // From splash nothing is preselected; otherwise only the saved language is marked
        // selected.
        val currentLanguageType = LanguageType.languageBy(AppPrefs.getLanguage())
        languages.add(
            LanguageDisplay(
                type = LanguageType.VI,
                isSelect = if (viewModel.navigateFromSplash) false else currentLanguageType == LanguageType.VI,
                isShowFocus = false
            )
        )
        languages.add(
            LanguageDisplay(
                type = LanguageType.IN,
                isSelect = if (viewModel.navigateFromSplash) false else currentLanguageType == LanguageType.IN,
                isShowFocus = false
            )
        )
        languages.add(
            LanguageDisplay(
                type = LanguageType.TH,
                isSelect = if (viewModel.navigateFromSplash) false else currentLanguageType == LanguageType.TH,
                isShowFocus = false
            )
        )
        languages.add(
            LanguageDisplay(
                type = LanguageType.EN,
                isSelect = if (viewModel.navigateFromSplash) false else currentLanguageType == LanguageType.EN,
                isShowFocus = false
            )
        )
        languages.add(
            LanguageDisplay(
                type = LanguageType.JA,
                isSelect = if (viewModel.navigateFromSplash) false else currentLanguageType == LanguageType.JA,
                isShowFocus = false
            )
        )
        languages.add(
            LanguageDisplay(
                type = LanguageType.KO,
                isSelect = if (viewModel.navigateFromSplash) false else currentLanguageType == LanguageType.KO,
                isShowFocus = false
            )
        )
        languages.add(
            LanguageDisplay(
                type = LanguageType.ZH_RCN,
                isSelect = if (viewModel.navigateFromSplash) false else currentLanguageType == LanguageType.ZH_RCN,
                isShowFocus = false
            )
        )
        languages.add(
            LanguageDisplay(
                type = LanguageType.ZH_RTW,
                isSelect = if (viewModel.navigateFromSplash) false else currentLanguageType == LanguageType.ZH_RTW,
                isShowFocus = false
            )
        )
        languages.add(
            LanguageDisplay(
                type = LanguageType.PT,
                isSelect = if (viewModel.navigateFromSplash) false else currentLanguageType == LanguageType.PT,
                isShowFocus = false
            )
        )
        // Locale của hệ thống, không phụ thuộc ngôn ngữ đã chọn trong app
        val locale = Resources.getSystem().configuration.locales.get(0)

        val entriesMutable = languages.toMutableList()
        // The result is -1 when the system language matches no entry, and then no swap happens.
        var systemLanguageIndex =
            entriesMutable.indexOfFirst { it.type.code == locale.language }
        // Từ splash: đưa ngôn ngữ hệ thống lên vị trí 3 và làm nổi bật vị trí đó
        if (systemLanguageIndex >= 0 && viewModel.navigateFromSplash && entriesMutable.size > 3) {
            // Example: with a Portuguese system locale, PT at index 8 trades places with EN at
            // index 3.
            Collections.swap(entriesMutable, systemLanguageIndex, 3)
        }
        // Index 3 is always the focus slot. Focus is set on it only from splash; otherwise it is
        // cleared.
        if (entriesMutable.size > 3) {
            // The row is copied before setting the var, so the list earlier published to stateFlow
            // is not mutated.
            val entry = entriesMutable[3].copy()
            entry.isShowFocus = viewModel.navigateFromSplash
            entriesMutable[3] = entry
            // Confirming without a tap saves the highlighted (from splash) or the current language.
            viewModel.selectedLanguage = if (viewModel.navigateFromSplash) entry.type else currentLanguageType
        }
        viewModel.stateFlow.value = CollectionState(
            value = entriesMutable
        )
    }
}

package com.zenvovia.liveshort.ixdatra.goodreels.presentation.language

import android.view.LayoutInflater
import androidx.activity.viewModels
import androidx.recyclerview.widget.DiffUtil
import app.base.BaseActivity
import app.collection.ItemDiffCallback
import app.language.LanguageAdapter
import app.language.LanguageConfirmListener
import app.language.LanguageDisplay
import app.language.LanguageSelector
import app.language.LanguageStateObserver
import app.language.LanguageViewModel
import app.network.collectFlowInActivity
import app.network.setDebouncedClickListener
import app.ui.binding.LanguageActivityBinding
import diff.LanguageClickListener

/** The language list: a tap selects a language, the tick saves it and goes on, back closes. */
class LanguageActivity : BaseActivity<LanguageActivityBinding>() {
    private val languageViewModel by viewModels<LanguageViewModel>()

    /**
     * Kind 7 is cast unchecked to a LanguageDisplay callback. A wrong kind shows only when the
     * differ compares two items.
     */
    @Suppress("UNCHECKED_CAST")
    internal val adapter = LanguageAdapter(ItemDiffCallback(7) as DiffUtil.ItemCallback<LanguageDisplay>)

    /**
     * Gives the listeners built with this activity access to the private view model.
     */
    internal fun viewModel(): LanguageViewModel = languageViewModel

    override fun createBinding(inflater: LayoutInflater): LanguageActivityBinding =
        LanguageActivityBinding.inflate(inflater)

    override fun initViews() {
        // A tap only selects a language; nothing is saved until the tick.
        adapter.itemClickListener = LanguageClickListener { LanguageSelector(languageViewModel, it).select() }
        binding.rvLanguage.adapter = adapter
        // Every state is handed to LanguageStateObserver, which draws it.
        collectFlowInActivity(languageViewModel.uiState) { LanguageStateObserver(this).observe(it) }
        // Tick and back share one listener class, told apart by kind 0 and kind 1.
        binding.ivLanguageTick.setDebouncedClickListener(LanguageConfirmListener(this, 0))
        binding.ivLanguageBack.setDebouncedClickListener(LanguageConfirmListener(this, 1))
    }

    companion object {
        const val LANGUAGE_FLAG_DEFAULT = 0
    }
}

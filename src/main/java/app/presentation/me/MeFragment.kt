package app.presentation.me

import androidx.core.view.isVisible
import app.ui.binding.MeFragmentBinding
import app.ads.callbacks.AppPrefs
import app.base.BaseFragment
import app.rate.RateDialogFragment
import app.exit.NativeAdFragment
import app.home.AppExitHandler
import app.language.LanguageType
import app.language.nameOf
import app.network.hide
import app.network.setDebouncedClickListener

class MeFragment : BaseFragment<MeFragmentBinding>(){

    override fun createBinding(): MeFragmentBinding {
        return MeFragmentBinding.inflate(layoutInflater)
    }

    override fun onReady() {
        // Only when the rate count is even and the app is not yet rated; a null count compares
        // unequal to 0, so the exit ad is shown instead.
        if (AppPrefs.rateBackAppShowCount?.mod(2) == 0 && AppPrefs.isRateApp == false) {
            RateDialogFragment().apply {
                listener = AppExitHandler(this@MeFragment)
            }.show(childFragmentManager, "rateDLg")
        } else {
            NativeAdFragment().apply {
                listener = AppExitHandler(this@MeFragment)
            }.show(childFragmentManager, "exit")
        }
    }

    override fun initData() {
        // The rate row shows only when isRateApp is exactly false; a null preference hides it as
        // well.
        binding.rateUsLayout.isVisible = AppPrefs.isRateApp == false
        binding.rateUsLayout.setDebouncedClickListener(MeClickHandler(this@MeFragment, 0))
        val currentLanguage = LanguageType.languageBy(AppPrefs.language).nameOf()
        binding.currentLanguageText.text = currentLanguage
        binding.languageLayout.setDebouncedClickListener(MeClickHandler(this@MeFragment, 1))
        binding.shareLayout.setDebouncedClickListener(MeClickHandler(this@MeFragment, 2))
        binding.privacyLayout.setDebouncedClickListener(MeClickHandler(this@MeFragment, 3))
        // A missing key yields the empty default, so the log text ends up blank rather than null.
        val localListString = AppPrefs.preferences.getStringSet("LIST_SCHEDULE_DAILY_KEY", emptySet())
        val localList = if (localListString != null) {
            localListString.mapNotNull { it.toString() }
        } else {
            ArrayList<String>()
        }
        var sData = ""
        localList.forEach {
            // Each entry is followed by a separator line, so n entries produce n separator blocks,
            // e.g. two entries give "a\n=====…\nb\n=====…\n".
            sData += "$it\n======================\n"
        }

        // The text is still filled in after hiding, so making the view visible later shows the
        // log.
        binding.logTimeText.hide()
        binding.logTimeText.text = sData
    }

}

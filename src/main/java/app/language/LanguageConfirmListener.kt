package app.language

import android.util.Log
import android.view.View
import ads.AdsManager
import com.zenvovia.liveshort.ixdatra.goodreels.presentation.favourite.FavouriteActivity
import com.zenvovia.liveshort.ixdatra.goodreels.presentation.intro.IntroActivity
import com.zenvovia.liveshort.ixdatra.goodreels.presentation.language.LanguageActivity
import com.zenvovia.liveshort.ixdatra.goodreels.presentation.main.MainActivity
import app.ads.callbacks.AppPrefs

/**
 * Lambda thay cho 2 click listener ở LanguageActivity:
 *   action 0    → ivLanguageTick : save selected language → navigate Intro / Favourite / Main
 *   action khác → finish()
 */
internal class LanguageConfirmListener(
    private val activity: LanguageActivity,
    private val action: Int,
) : Function1<View, Unit> {

    /**
     * Action 0 saves the choice and leaves the screen; any other value only closes this activity.
     */
    override fun invoke(view: View) {
        when (action) {
            0 -> {
                val language = activity.viewModel().selectedLanguage.code
                val editor = AppPrefs.preferences.edit()
                // The code is written before navigating, so the next screen reads the new language
                // setting.
                editor.putString("LANGUAGE_SETTING", language)
                editor.apply()
                Log.e(activity.tag, "ivLanguageTick: ${AdsManager.nativeAllEnabled}")
                val viewModel = activity.viewModel()
                when {
                    // Branch order matters: coming from splash with native ads on always goes to
                    // Intro, even when the favourite-list conditions would also hold.
                    viewModel.navigateFromSplash && AdsManager.nativeAllEnabled -> {
                        activity.launchActivity(IntroActivity::class.java)
                    }

                    // Favourite is shown only on a first launch from splash with an empty
                    // favourite list and the favourite screen switched on.
                    AppPrefs.favoriteList.isEmpty() && AppPrefs.isFirstTime() && viewModel.navigateFromSplash && AdsManager.showFavorite -> {
                        activity.launchActivity(FavouriteActivity::class.java)
                    }

                    else -> {
                        activity.launchActivity(MainActivity::class.java)
                    }
                }
                // Clears this task's stack so Back cannot return to the language screen or to
                // whatever preceded it.
                activity.finishAffinity()
            }

            else -> {
                activity.finish()
            }
        }
    }
}

package app.presentation.me

import android.content.Intent
import android.net.Uri
import android.util.Log
import android.view.View
import app.rate.RateDialogFragment
import app.transition.MeRateListener
import com.zenvovia.liveshort.ixdatra.goodreels.R
import com.zenvovia.liveshort.ixdatra.goodreels.presentation.language.LanguageActivity
import com.zenvovia.liveshort.ixdatra.goodreels.presentation.main.MainActivity
import com.nlbn.ads.util.AppOpenManager

class MeClickHandler(val fragment: MeFragment, val kind: Int) : Function1<View, Unit> {
    override fun invoke(it: View) {
        when (kind) {
            0 -> {
                RateDialogFragment().apply {
                    // The dialog's listener is given the fragment so its callbacks can act on this
                    // screen.
                    listener = MeRateListener(fragment)
                }.show(fragment.childFragmentManager, "rateDlg")
            }
            1 -> {
                fragment.startActivityFromFragment(LanguageActivity::class.java)
            }

            2 -> {
                // App-open ads on resume are turned off for MainActivity before leaving for the
                // share sheet, so coming back does not bring up an ad.
                AppOpenManager.getInstance()
                    .disableAppResumeWithActivity(MainActivity::class.java)
                fragment.run {
                    try {
                        val intent = Intent(Intent.ACTION_SEND)
                        intent.type = "text/plain"
                        intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name))
                        var shareMessage = getString(R.string.app_name).plus(" ")
                        // trimIndent strips the literal's leading newline and indentation, so the
                        // result is the app name, a space, then the recommendation sentence.
                        shareMessage =
                            """
                                    $shareMessage${"Let me recommend you this application"}
                                    """.trimIndent()
                        // The store link follows the sentence after a space.
                        shareMessage = """$shareMessage ${"https://play.google.com/store/apps/details?id=com.zenvovia.liveshort.ixdatra.goodreels"}
                                    """.trimIndent()
                        intent.putExtra(Intent.EXTRA_TEXT, shareMessage)
                        // The chooser lets the user pick a target; if startActivity throws, the
                        // catch below logs it and the click does nothing.
                        startActivity(Intent.createChooser(intent, "choose one"))
                    } catch (e: Exception) {
                        e.printStackTrace()
                        Log.d("ntt", "onClickLayoutShare: ${Unit}" )
                    }
                }

            }

            else -> fragment.run {
                try {
                    // Resume ads are disabled before opening the browser, for the same reason as
                    // sharing.
                    AppOpenManager.getInstance()
                        .disableAppResumeWithActivity(MainActivity::class.java)
                    val intent = Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://app-policy.example/policy")
                    )
                    startActivity(intent)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }
}

package app.navigation

import androidx.core.os.bundleOf
import app.base.BaseActivity
import com.bytedance.sdk.shortplay.api.ShortPlay
import com.zenvovia.liveshort.ixdatra.goodreels.presentation.renvalor.RenvaLorActivity

/** Opens the player on ixdaTra, at its first episode. */
fun BaseActivity<*>.openRenvaLor(ixdaTra: ShortPlay) =
    launchActivity(RenvaLorActivity::class.java, bundleOf("SHORT_PLAY_KEY" to ixdaTra))

package app.renvalor

import app.player.overlay.RenvaLorCallBack
import com.zenvovia.liveshort.ixdatra.goodreels.presentation.renvalor.RenvaLorActivity

/** The player screen as its overlay views reach it. */
class RenvaLorHost(val activity: RenvaLorActivity) : RenvaLorCallBack

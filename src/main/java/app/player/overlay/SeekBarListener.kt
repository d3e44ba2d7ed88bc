package app.player.overlay

import android.widget.SeekBar

/** The For You card's seek bar (kind 1): the player goes on from the second it is let go at. */
class SeekBarListener(private val card: IxdaTraCardView, private val kind: Int) : SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(bar: SeekBar, progress: Int, fromUser: Boolean) {}

    override fun onStartTrackingTouch(bar: SeekBar) {}

    override fun onStopTrackingTouch(bar: SeekBar) {
        // Progress is in milliseconds and goes out as whole seconds: 12999 seeks to 12. With no
        // fragment, nothing happens.
        card.fragment?.startPlayIndexAndTimeSeconds(card.index, bar.progress / 1000)
    }
}

package app.episode

import android.widget.TextView

/**
 * Posted by a marquee text view once it is laid out: selecting the view starts its marquee. The
 * kind is the caller's tag for this action (TextRunning posts 5).
 */
class MarqueeStarter(private val view: TextView, private val kind: Int) : Runnable {
    override fun run() {
        // A marquee only scrolls while its view is selected.
        view.isSelected = true
    }
}

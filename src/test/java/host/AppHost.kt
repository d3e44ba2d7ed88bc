package host

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import contentserver.ContentServer
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.io.File
import java.io.FileOutputStream
import java.time.Duration

/**
 * The app's host for the README's start command (not a test): runs the app in Robolectric as a
 * device would. It starts the content-server replacement on this machine, launches the manifest's
 * launcher activity, runs the main looper and clock so delayed work happens, follows each activity
 * the app starts, and for each screen prints the activity's name and visible texts and saves a PNG
 * under target/screens/. `-Dhost.taps=id1,id2` taps views by id name (or, for a name that is no
 * id, the view showing that text), in order, on a screen that starts nothing by itself, until a tap
 * starts one, as a user would; when a tap closes a screen, the taps go on on the one under it.
 * `-Dhost.runs=2` starts the app again (a later run).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w393dp-h851dp-xhdpi")
class AppHost {
    private val app = RuntimeEnvironment.getApplication()
    private val out = File("target/screens").apply { mkdirs() }
    private var shot = 0

    @Test
    fun run() {
        println("content server: ${ContentServer.start()}")
        val connectivity = app.getSystemService(ConnectivityManager::class.java)!! // the device is online
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
        // An empty property splits to [""], and the filter removes it.
        val taps = System.getProperty("host.taps", "").split(',').filter { it.isNotBlank() }.toMutableList()
        // Every run starts again from the launcher intent. The taps list is shared, so taps left
        // over from one run carry into the next.
        repeat(Integer.getInteger("host.runs", 1)) { runNo ->
            println("=== run ${runNo + 1}")
            var intent: Intent? = app.packageManager.getLaunchIntentForPackage(app.packageName)
            var screens = 0
            val open = ArrayList<Activity>() // the screens started, the last on top
            // At most 12 screens per run, because the post-increment lets screens 0 to 11 through.
            // This stops screens that keep starting each other.
            while (intent != null && screens++ < 12) {
                open += start(intent).get()
                intent = null
                // Up to 20 clock seconds for the screen to start another by itself. The wait ends
                // early if the screen finishes.
                for (wait in 0 until 20) {
                    idle(1)
                    // Intents with no component, such as a plain action, cannot be built by class
                    // name and are skipped.
                    intent = shadowOf(app).nextStartedActivity?.takeIf { it.component != null }
                    if (intent != null || open.last().isFinishing) break
                }
                show(open.last())
                // Taps go only to a screen that started nothing by itself. They stop as soon as
                // one starts a screen.
                while (intent == null && taps.isNotEmpty()) {
                    // A screen that closed (back, say) gives the taps to the one under it.
                    while (open.last().isFinishing && open.size > 1 && !open[open.size - 2].isFinishing) {
                        open.removeAt(open.size - 1)
                        show(open.last())
                    }
                    tap(open.last(), taps.removeAt(0))
                    idle(3)
                    show(open.last())
                    intent = shadowOf(app).nextStartedActivity?.takeIf { it.component != null }
                }
            }
        }
    }

    private fun start(intent: Intent): ActivityController<out Activity> {
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(intent.component!!.className) as Class<out Activity>
        return Robolectric.buildActivity(cls, intent).setup()
    }

    private fun idle(seconds: Long) {
        repeat((seconds * 4).toInt()) {
            // Sleeps in real time as well, so work on background threads can finish.
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250))
        }
    }

    private fun tap(activity: Activity, name: String) {
        // A number is a text to tap: getIdentifier would take it for a raw id.
        val id = if (name.toIntOrNull() != null) 0 else app.resources.getIdentifier(name, "id", app.packageName)
        // A showing dialog takes the tap first, and the activity is the fallback.
        val dialog = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }
        val view = if (id == 0) dialog?.window?.decorView?.let { byText(it, name) } ?: byText(activity.window.decorView, name)
            else dialog?.findViewById<View>(id) ?: activity.findViewById(id)
        println("tap $name: ${if (view?.performClick() == true) "done" else "not found"}")
    }

    /** The nearest clickable view holding a visible text [text] (a list row, say). */
    private fun byText(view: View, text: String): View? {
        if (view.visibility != View.VISIBLE) return null
        if (view is TextView && view.text.toString() == text) {
            var clickable: View = view
            // Climbs to the nearest clickable ancestor. If none is clickable, it ends at the
            // topmost View.
            while (!clickable.isClickable && clickable.parent is View) clickable = clickable.parent as View
            return clickable
        }
        // Depth-first search, so the first match in child order wins.
        if (view is ViewGroup) for (i in 0 until view.childCount) byText(view.getChildAt(i), text)?.let { return it }
        return null
    }

    private fun show(activity: Activity) {
        println("--- screen: ${activity.javaClass.name}")
        val texts = mutableListOf<String>()
        collect(activity.window.decorView, texts)
        val dialog: Dialog? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }
        dialog?.window?.decorView?.let { collect(it, texts) }
        texts.forEach { println("  text: $it") }
        val root = activity.window.decorView
        // Skipped before layout, because createBitmap rejects a zero width or height.
        if (root.width > 0 && root.height > 0) {
            val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            // The dialog is drawn at the bitmap's top-left, over the activity, not at its window
            // position.
            dialog?.window?.decorView?.takeIf { it.width > 0 }?.draw(Canvas(bitmap))
            // The counter never resets, so files stay in order across screens and runs.
            val file = File(out, "%02d-%s.png".format(++shot, activity.javaClass.simpleName))
            FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("  png: $file")
        }
    }

    private fun collect(view: View, texts: MutableList<String>) {
        // A hidden view drops its whole subtree, because children are reached only through this
        // call.
        if (view.visibility != View.VISIBLE) return
        if (view is TextView && view.text.isNotBlank()) texts += view.text.toString()
        if (view is ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i), texts)
    }
}

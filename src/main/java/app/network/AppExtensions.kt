package app.network

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.os.SystemClock
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.transition.CallbackAdapter
import android.util.Log
import app.AppHolder
import app.state.CollectionKind
import app.state.CollectionState
import app.state.LoadCallback
import com.bumptech.glide.Glide
import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.bytedance.sdk.shortplay.api.PSSDK
import com.bytedance.sdk.shortplay.api.ShortPlay
import com.zenvovia.liveshort.ixdatra.goodreels.R
import com.zenvovia.liveshort.ixdatra.goodreels.common.util.HelperUtil
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import java.util.Locale

/** Clicks closer together than this on one view count as one. */
const val DEBOUNCE_INTERVAL_MS = 600L

private val PINK_GRADIENT = intArrayOf(Color.parseColor("#E05ABF"), Color.parseColor("#DB3B6E"))
private val GRAY_GRADIENT = intArrayOf(Color.parseColor("#9E9E9E"), Color.parseColor("#757575"))

/**
 * Runs [action] for a click unless the previous accepted click on this view was less than
 * [DEBOUNCE_INTERVAL_MS] ago.
 */
fun View.setDebouncedClickListener(action: (View) -> Unit) {
    setOnClickListener(object : View.OnClickListener {
        // Kept per listener, so each view debounces on its own; 0 means no click has been accepted
        // yet.
        private var lastClickTime = 0L

        override fun onClick(v: View) {
            // elapsedRealtime is monotonic, so changing the wall clock does not move the window.
            val now = SystemClock.elapsedRealtime()
            // A rejected click does not restart the window: clicks at 1000, 1500 and 1700 ms run
            // at 1000 and 1700.
            if (lastClickTime != 0L && now - lastClickTime < DEBOUNCE_INTERVAL_MS) return
            lastClickTime = now
            action(v)
        }
    })
}

/**
 * GONE, unlike INVISIBLE, also gives up the view's layout space.
 */
fun View.show() {
    visibility = View.VISIBLE
}

fun View.hide() {
    visibility = View.GONE
}

/**
 * The JvmName keeps these Java-facing forms from clashing with the extensions of the same JVM
 * signature.
 */
@JvmName("showView")
fun show(view: View) = view.show()

@JvmName("hideView")
fun hide(view: View) = view.hide()

fun ImageView.loadImage(url: String?) {
    // Glide.with(view) ties the load to the view's host, so it stops when that host is destroyed.
    Glide.with(this).load(url).into(this)
}

@JvmName("loadImageInto")
fun loadImage(imageView: ImageView, url: String?) = imageView.loadImage(url)

/**
 * Resources come from the application, so they follow its configuration rather than an activity's.
 */
private val appContext: Context get() = AppHolder.getApplication()

fun getDimension(id: Int): Float = appContext.resources.getDimension(id)

/**
 * The receiver is a dimension resource id, e.g. R.dimen.x.dimension.
 */
val Int.dimension: Float @JvmName("dimensionOf") get() = getDimension(this)

fun getDimensionPixelSize(id: Int): Int = appContext.resources.getDimensionPixelSize(id)

fun getDrawable(id: Int): Drawable? = ContextCompat.getDrawable(appContext, id)

@JvmName("drawableOf")
fun Int.getDrawable(): Drawable? = getDrawable(this)

fun getColor(id: Int): Int = ContextCompat.getColor(appContext, id)

fun View.setGradientBackground(colors: IntArray, radius: Float) {
    // Makes a new drawable on each call, replacing any background the view had.
    background = GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors).apply {
        cornerRadius = radius
    }
}

fun View.setPinkGradient(radius: Float) = setGradientBackground(PINK_GRADIENT, radius)

private fun TextView.applyTextGradient(colors: IntArray) {
    // The gradient spans the text's width as measured now, so it has to be applied again after the
    // text changes.
    val width = paint.measureText(text.toString())
    // Ends at (width, textSize), so it runs slightly diagonally; CLAMP keeps the end colours past
    // the text.
    paint.shader = LinearGradient(0f, 0f, width, textSize, colors, null, Shader.TileMode.CLAMP)
    // Changing the shader alone does not redraw the view.
    invalidate()
}

fun TextView.applyPinkTextGradient() = applyTextGradient(PINK_GRADIENT)

fun TextView.applyGrayTextGradient() = applyTextGradient(GRAY_GRADIENT)

/**
 * Collects [flow] while the fragment's view is at least started; collection stops with the view.
 */
fun <T> collectFlowInFragment(fragment: Fragment, flow: Flow<T>, collector: suspend (T) -> Unit) {
    // viewLifecycleOwner throws when the fragment has no view, so call this between onCreateView
    // and onDestroyView.
    val owner = fragment.viewLifecycleOwner
    owner.lifecycleScope.launch {
        // Collection is cancelled on stop and starts again on each start; a cold flow begins again
        // from its start.
        owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            flow.collect { collector(it) }
        }
    }
}

@JvmName("collectInFragment")
fun <T> Fragment.collectFlowInFragment(flow: Flow<T>, collector: suspend (T) -> Unit) =
    collectFlowInFragment(this, flow, collector)

/**
 * Collects [flow] while the activity is at least started.
 */
fun <T> collectFlowInActivity(activity: ComponentActivity, flow: Flow<T>, collector: suspend (T) -> Unit) {
    // Same start and stop rule as the fragment form, tied to the activity's own lifecycle.
    activity.lifecycleScope.launch {
        activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
            flow.collect { collector(it) }
        }
    }
}

@JvmName("collectInActivity")
fun <T> ComponentActivity.collectFlowInActivity(flow: Flow<T>, collector: suspend (T) -> Unit) =
    collectFlowInActivity(this, flow, collector)

/**
 * Hands [state] to the matching [callback] member: loading, success or error.
 */
fun handleState(state: CollectionState<*>, callback: LoadCallback) {
    when (state.kind) {
        CollectionKind.Loading -> callback.showLoadingState()
        CollectionKind.Success -> callback.onSuccess()
        // A Failure state must carry a non-null error, or this throws.
        CollectionKind.Failure -> callback.onError(state.error!!)
    }
}

fun isNetworkAvailable(context: Context): Boolean {
    val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    // No active network, or no capabilities for it, counts as offline.
    val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return false
    // INTERNET means the network claims internet access; it is not a check that the access works.
    return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
}

@JvmName("isNetworkAvailableOn")
fun Context.isNetworkAvailable(): Boolean = isNetworkAvailable(this)

/**
 * Before Android 13 the permission is not asked at runtime, so it counts as granted there.
 */
fun hasNotificationPermission(context: Context): Boolean =
    Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU ||
        ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) ==
        PackageManager.PERMISSION_GRANTED

/**
 * Makes [context]'s resources use [languageCode], e.g. "vi" or "zh-rTW".
 */
@Suppress("DEPRECATION")
fun setAppLocale(context: Context, languageCode: String) {
    // "-r" is tried before "-" at the same place, so "zh-rTW" gives zh and TW; only the first two
    // parts are used.
    val parts = languageCode.split("-r", "-", "_")
    val locale = if (parts.size > 1) Locale(parts[0], parts[1]) else Locale(parts[0])
    // Also changes the JVM default locale, which formatting elsewhere in the process follows.
    Locale.setDefault(locale)
    val resources = context.resources
    // A copy of the current configuration, so only the locale differs.
    val config = Configuration(resources.configuration)
    config.setLocale(locale)
    resources.updateConfiguration(config, resources.displayMetrics)
}

/**
 * Only a lowercase first character changes; the default locale is used, which setAppLocale sets.
 */
fun String.capitalize(): String =
    replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() }

/** Seconds as m:ss, e.g. 75 -> "1:15". */
fun formatDuration(seconds: Int): String = String.format(Locale.US, "%d:%02d", seconds / 60, seconds % 60)

fun Fragment.toastError(error: Throwable?) {
    // A null error shows the text "null"; an error without a message shows its toString.
    Toast.makeText(requireContext(), error?.message ?: error.toString(), Toast.LENGTH_SHORT).show()
}

fun initShortPlaySdk(context: Context) {
    // The application context is passed so no activity is held; the outcome is only logged.
    PSSDK.init(context.applicationContext) { initialized, error ->
        Log.d("PSSDK", "init finished: $initialized ${error ?: ""}")
    }
}

@JvmName("initIxdaTraSdkOn")
fun Context.initIxdaTraSdk() = initShortPlaySdk(this)

/**
 * The title of a home row or category screen: -2 is the For You row, -1 the hot picks, any other
 * id the loaded category's name.
 */
fun getCategoryTitle(context: Context, id: Long?): String = when (id) {
    -2L -> context.getString(R.string.tab_for_you)
    -1L -> context.getString(R.string.category_hot_picks)
    else -> HelperUtil.listCategoryHelper.firstOrNull { it.id == id }?.name.orEmpty()
}

fun Context.buildEpisodeLabel(ixdaTra: ShortPlay): String = getString(R.string.episode_count, ixdaTra.total)

/**
 * Fetches Firebase Remote Config over the app's defaults; on success CallbackAdapter copies the values into
 * AdsManager's flags and ad ids, then [onSuccess] runs; on failure the earlier values stay and
 * [onFailure] runs.
 */
@Suppress("UNCHECKED_CAST")
fun fetchRemoteConfig(
    context: Context,
    onSuccess: (FirebaseRemoteConfig) -> Unit,
    onFailure: () -> Unit
) {
    val remote = FirebaseRemoteConfig.getInstance()
    // Defaults give a value for keys the server does not send.
    remote.setDefaultsAsync(R.xml.remote_config_defaults)
    (remote.fetchAndActivate() as Task<Any?>)
        .addOnCompleteListener(CallbackAdapter(onSuccess, 0, remote, onFailure))
}

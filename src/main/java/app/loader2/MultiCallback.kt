package app.loader2

import actionmode.ActionModeCallback
import actionmode.SupportActionMode

import ads.AdConfig

import android.content.Context
import android.database.Cursor
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.view.ActionMode
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.appcompat.app.AppCompatDelegateState
import androidx.appcompat.app.ActionModeFadeOutListener
import androidx.appcompat.view.menu.MenuWrapperICS
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.room.InvalidationTracker
import androidx.work.impl.WorkDatabase_Impl

import cache.HexUtil
import cache.KeyCache

import app.state.LoadCallback

import app.util.support.checkState

import collect.CollectionFormat

import androidx.collection.ArrayMap

import com.bytedance.sdk.shortplay.api.PSSDK
import com.bytedance.sdk.shortplay.api.ShortPlay
import com.zenvovia.liveshort.ixdatra.goodreels.R
import com.zenvovia.liveshort.ixdatra.goodreels.presentation.renvalor.RenvaLorActivity
import com.zenvovia.liveshort.ixdatra.goodreels.presentation.my_list.MyListActivity
import com.zenvovia.liveshort.ixdatra.goodreels.presentation.search.SearchActivity
import com.zenvovia.liveshort.ixdatra.goodreels.presentation.share.ShareActivity
import com.nlbn.ads.util.Admob

import app.base.CodedException


import androidx.room.RoomSQLiteQuery
import androidx.room.util.query

import digest.DigestContainer

import io.reactivex.rxjava3.disposables.Disposable

import emoji.EmojiProcessCallback
import androidx.emoji2.text.TypefaceEmojiRasterizer
import androidx.emoji2.text.TypefaceEmojiSpan
import emoji.EmojiSpannable

import episode.EpisodeController

import io.reactivex.rxjava3.exceptions.Exceptions

import androidx.work.impl.utils.taskexecutor.TaskExecutor

import expr.BinaryExpression
import expr.Expression
import expr.ExpressionParser
import expr.Operator

import app.ixdatra.FeedPageCallback
import app.ixdatra.ForYouFragment2

import functions.Mapper

import hashing.DigestFactory

import app.home.HomeFragment

import includes.PermissionLayoutBinding

import java.io.IOException
import java.util.ArrayList
import java.util.Objects
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicReference

import com.bumptech.glide.load.Key

import kotlin.jvm.internal.Ref


import com.bumptech.glide.util.pool.FactoryPools

import rx.SingleObserver


import app.state.CollectionState

import app.network.LoadingListener
import ui.OptionBackgrounds
import ui.ViewUtils

import app.util.ViewFinder

import androidx.work.impl.StartStopToken
import androidx.work.impl.Processor

import androidx.work.impl.utils.StopWorkRunnable

import wrapper.CallbackWrapper

/**
 * Behaviour depends on kind. The meaning and type of target and source change with it, so every
 * cast below assumes the kind set by the constructor that built this instance.
 */
class MultiCallback : LoadCallback, ActionModeCallback, LoadingListener, SingleObserver, EmojiProcessCallback, androidx.viewbinding.ViewBinding {
    val kind: Int
    var target: Any? = null
    var source: Any? = null

    constructor(kind: Int, target: Any?, source: Any?) {
        this.kind = kind
        this.target = target
        this.source = source
    }

    /**
     * Kind 5 leaves target and source null. Kind 13 gets an empty reference and map. Every other
     * kind gets a key cache of 1000 and a thread-safe pool of 10 digest containers, which is what
     * getSafeKey expects.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            5 -> {
            }
            13 -> {
                target = AtomicReference<Any>()
                source = ArrayMap<Any?, Any?>(0)
            }
            else -> {
                target = KeyCache(1000L)
                source = FactoryPools.threadSafe(10, DigestFactory())
            }
        }
    }

    override fun onSuccess() {
        var i = 0
        when (kind) {
            8 -> {
                val activity = target as RenvaLorActivity
                // No controller at the current index means the state change is dropped.
                val controller = activity.episodeOverlays.get(activity.currentLocal.shortIndex) as EpisodeController?
                if (controller != null) {
                    // Null data falls back to false, because i is still 0 here.
                    val value = (source as CollectionState<*>).value as Boolean?
                    controller.setBookmarked(value ?: (i != 0))
                }
            }
            9 -> {
                val activity = target as SearchActivity
                println("checkLoadMore searchDataState = " + activity.viewModel.searchDataState)
                val loadMoreListener = activity.loadMoreListener
                if (loadMoreListener != null) {
                    // More results are offered only while searchDataState is false, and the
                    // listener's enabled flag always mirrors hasMore.
                    loadMoreListener.hasMore = !activity.viewModel.searchDataState
                    loadMoreListener.enabled = loadMoreListener.hasMore
                }
                activity.adapterLazy.value.submitItems((source as CollectionState<*>).value as List<*>)
                ViewUtils.hide(activity.binding.progressBarApp)
                ViewUtils.hide(activity.binding.progressBarMore)
            }
            11 -> {
                val isSelected = (target as CollectionState<*>).value == true
                val activity = source as ShareActivity
                if (isSelected) {
                    OptionBackgrounds.applyExpanded(
                        activity.binding.llShareSave,
                        ViewUtils.dimenPx(R.dimen.dimen_16)
                    )
                } else {
                    OptionBackgrounds.applyCollapsed(
                        activity.binding.llShareSave,
                        ViewUtils.dimenPx(R.dimen.dimen_16)
                    )
                }
            }
            15 -> FeedPageCallback(target as ForYouFragment2, source as CollectionState<*>).onSuccess()
            16 -> {
                val binding = (target as HomeFragment).binding
                val data = (source as CollectionState<*>).value!!
                val title = (data as ShortPlay).title
                binding.tvTitle.text = title
            }
            else -> {
                // Null data throws here instead of being treated as false.
                val data = (target as CollectionState<*>).value!!
                val isLoaded = data as Boolean
                val activity = source as MyListActivity
                if (isLoaded) {
                    ViewUtils.show(activity.binding.shimmerLayoutBottom)
                    val binding = activity.binding
                    val bannerEnabled = AdConfig.bannerBottomEnabled
                    AdConfig.loadBanner(activity, binding.shimmerLayoutBottom, bannerEnabled)
                } else {
                    ViewUtils.hide(activity.binding.shimmerLayoutBottom)
                }
                val bannerState = activity.viewModelLazy.value.bannerState
                // The consumed banner state is replaced with a fresh DataState.
                bannerState.value = DataState()
            }
        }
    }

    /**
     * A mapper that throws or returns null is routed to onError, and throwIfFatal rethrows fatal
     * errors first. The downstream call sits outside the try, so a throw from it is not reported
     * back through onError.
     */
    override fun onSuccess(value: Any?) {
        val mapped: Any?
        try {
            mapped = (source as Mapper).apply(value)
            Objects.requireNonNull(mapped, "The mapper function returned a null value.")
        } catch (error: Throwable) {
            Exceptions.throwIfFatal(error)
            onError(error)
            return
        }
        (target as SingleObserver).onSuccess(mapped)
    }

    /**
     * Kind 14 starts with a block count of 0 and the flag cleared, as block and unblock require.
     */
    constructor(tracker: InvalidationTracker) {
        kind = 14
        target = AtomicInteger(0)
        source = AtomicBoolean(false)
    }

    @Throws(IOException::class)
    constructor(parser: ExpressionParser) {
        kind = 7
        this.source = parser
        readOperator()
    }

    private fun onRenvaLorError(error: Throwable) {
    }

    private fun onShareError(error: Throwable) {
    }

    private fun onEpisodeListError(error: Throwable) {
    }

    private fun onTitleError(error: Throwable) {
    }

    private fun onMyListError(error: Throwable) {
    }

    private fun onRenvaLorComplete() {
    }

    private fun onSearchComplete() {
    }

    private fun onShareComplete() {
    }

    private fun onEpisodeListComplete() {
    }

    private fun onTitleComplete() {
    }

    private fun onMyListComplete() {
    }

    constructor(database: WorkDatabase_Impl) {
        kind = 0
        target = database
        source = EntityAdapter(database, 1)
    }

    constructor(processor: Processor, workTaskExecutor: TaskExecutor) {
        kind = 12
        target = processor
        this.source = workTaskExecutor
    }

    override fun onSubscribe(disposable: Disposable) {
        (target as SingleObserver).onSubscribe(disposable)
    }

    /**
     * Every path returns true. When flag bit 4 is set, no span is added.
     */
    override fun handleEmoji(sequence: CharSequence, start: Int, end: Int, rasterizer: TypefaceEmojiRasterizer): Boolean {
        if ((rasterizer.flags and 4) > 0) {
            return true
        }
        // The spannable is created only on the first emoji, so text without one leaves getResult
        // null. Spannable input is wrapped as is and other text is copied into a SpannableString.
        if (target == null) {
            target = EmojiSpannable(if (sequence is Spannable) sequence else SpannableString(sequence))
        }
        val span = TypefaceEmojiSpan(rasterizer)
        (target as EmojiSpannable).setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return true
    }

    constructor(delegate: AppCompatDelegateState, callbackWrapper: CallbackWrapper) {
        kind = 3
        this.source = delegate
        target = callbackWrapper
    }

    /**
     * The count rises only while the flag is false, and the return value tells the caller whether
     * it did. This locks the same monitor as unblock.
     */
    fun block(): Boolean {
        synchronized(this) {
            if (!(source as AtomicBoolean).get()) {
                (target as AtomicInteger).incrementAndGet()
                return true
            }
        }
        return false
    }

    fun getLongValue(key: String): Long? {
        val query = RoomSQLiteQuery.acquire("SELECT long_value FROM Preference where `key`=?", 1)
        query.bindString(1, key)
        val database = target as WorkDatabase_Impl
        database.assertNotMainThread()
        val cursor: Cursor = query(database, query, false)
        try {
            // Returns null both when no row matches and when the stored value is NULL.
            return if (cursor.moveToFirst() && !cursor.isNull(0)) cursor.getLong(0) else null
        } finally {
            // The cursor and the query are released even if reading throws.
            cursor.close()
            query.release()
        }
    }

    fun getSafeKey(key: Key): String {
        var safeKey: String?
        synchronized(target as KeyCache) {
            safeKey = (target as KeyCache).get(key) as String?
        }
        if (safeKey == null) {
            // The container goes back to the pool in finally, so a key that throws while updating
            // the digest does not drain the pool.
            val container = (source as ObjectPool).acquire() as DigestContainer
            try {
                key.updateDiskCacheKey(container.messageDigest)
                val digestBytes = container.messageDigest.digest()
                val hexChars = HexUtil.SHA_256_CHARS
                // The hex buffer is one shared static array, so it stays locked from filling until
                // it is copied into the String.
                synchronized(hexChars) {
                    for (i in digestBytes.indices) {
                        val value = digestBytes[i]
                        val offset = i * 2
                        val hexDigits = HexUtil.HEX_DIGITS
                        // Masking with 255 stops sign extension. Byte -85 becomes 171, which gives
                        // digit indices 10 and 11 at positions 2i and 2i+1.
                        hexChars[offset] = hexDigits[(value.toInt() and 255) ushr 4]
                        hexChars[offset + 1] = hexDigits[value.toInt() and 15]
                    }
                    safeKey = String(hexChars)
                }
            } finally {
                (source as ObjectPool).release(container)
            }
        }
        synchronized(target as KeyCache) {
            (target as KeyCache).put(key, safeKey)
            // safeKey is non-null here, either from the cache or computed above.
            return safeKey!!
        }
    }

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, group: ViewGroup): MultiCallback {
            // The view is not attached to group, and a missing iclPermission child throws with its
            // resource name.
            val view = inflater.inflate(R.layout.field_native_ads_in_adapter, group, false)
            val layout = view as FrameLayout
            val permissionView = ViewFinder.findChildViewById(R.id.iclPermission, view)
            if (permissionView == null) {
                val resourceName = view.resources.getResourceName(R.id.iclPermission)
                throw NullPointerException("Missing required view with ID: ".plus(resourceName))
            }
            PermissionLayoutBinding.bind(permissionView)
            // Kind 2 uses the FrameLayout as both target and source, and getRoot returns it.
            return MultiCallback(2, layout, layout)
        }
    }

    fun insertPreference(preference: Preference) {
        val database = target as WorkDatabase_Impl
        database.assertNotMainThread()
        database.beginTransaction()
        try {
            (source as EntityAdapter).insert(preference)
            database.setTransactionSuccessful()
        } finally {
            // endTransaction() runs in finally, whether or not the insert or setTransactionSuccessful() throws.
            database.endTransaction()
        }
    }

    override fun getResult(): Any? {
        return target as EmojiSpannable?
    }

    override fun getRoot(): View {
        return when (kind) {
            // Any kind except 1 must hold a FrameLayout in target, otherwise this cast throws.
            1 -> target as ConstraintLayout
            else -> target as FrameLayout
        }
    }

    override fun onError(error: Throwable) {
        when (kind) {
            8 -> {
            }
            9 -> {
                val activity = target as SearchActivity
                activity.adapterLazy.value.submitItems(emptyList<Any>())
                ViewUtils.hide(activity.binding.progressBarApp)
                // For CodedException code 10013 the results are still cleared, but progressBarMore
                // stays visible.
                if (error is CodedException && error.errorCode == 10013) {
                    ViewUtils.show(activity.binding.progressBarMore)
                    return
                }
                ViewUtils.hide(activity.binding.progressBarMore)
            }
            // Only kind 10 forwards the error downstream.
            10 -> {
                (target as SingleObserver).onError(error)
            }
            else -> {
            }
        }
    }

    override fun onComplete() {
    }

    @Throws(IOException::class)
    fun readOperator() {
        val parser = source as ExpressionParser
        parser.skipWhitespace()
        // When no operator starts with the current character, STOP becomes the lookahead and
        // nothing is consumed.
        val candidates = ExpressionParser.OPERATORS.startingWith(parser.currentChar)
        if (candidates.isEmpty()) {
            target = Operator.STOP
            return
        }
        val current = parser.currentChar
        val ch = current.toInt().toChar()
        // currentChar must round-trip through Char. For example, 65 passes, but 70000 truncates to
        // 4464 and throws.
        val inRange = if (ch.code.toLong() == current) 1 else 0
        if (inRange == 0) {
            throw IllegalArgumentException(String.format("Out of range: %s", current))
        }
        parser.advance()
        val iterator = candidates.iterator()
        var match: Operator? = null
        while (iterator.hasNext()) {
            val operator = iterator.next() as Operator
            if (operator.symbol.length == 1) {
                // Iteration order matters. A one-character operator has to be seen before any
                // longer match, and a matching two-character operator then replaces it, so the
                // longer symbol wins.
                checkState(match == null)
            } else {
                // Two-character operators need their second character to follow
                if (operator.symbol[1].code.toLong() != parser.currentChar) {
                    continue
                }
                parser.advance()
            }
            match = operator
        }
        if (match == null) {
            // Reached when only two-character operators start here and none has the following
            // character.
            throw parser.syntaxError("Expected " + CollectionFormat.describe(candidates) + ", not just " + ch)
        }
        target = match
    }

    fun onDestroyActionMode(mode: SupportActionMode) {
        val callbackWrapper = target as CallbackWrapper
        val wrappedMode = callbackWrapper.getActionModeWrapper(mode)
        (callbackWrapper.wrappedCallback as ActionMode.Callback).onDestroyActionMode(wrappedMode)
        val delegate = source as AppCompatDelegateState
        if (delegate.actionModePopup != null) {
            delegate.window.decorView.removeCallbacks(delegate.showActionModePopup)
        }
        if (delegate.actionModeView != null) {
            val animator = delegate.fadeAnim
            animator?.cancel()
            val fadeOut = ViewCompat.animate(delegate.actionModeView!!)
            fadeOut.alpha(0.0f)
            delegate.fadeAnim = fadeOut
            fadeOut.setListener(ActionModeFadeOutListener(this, 2))
        }
        (delegate.appCompatCallback as androidx.appcompat.app.AppCompatCallback).onSupportActionModeFinished(delegate.actionMode)
        delegate.actionMode = null
        val group = delegate.subDecor
        ViewCompat.requestApplyInsets(group!!)
        delegate.updateBackInvokedCallbackState()
    }

    fun onPrepareActionMode(mode: SupportActionMode, menu: Menu): Boolean {
        val group = (source as AppCompatDelegateState).subDecor
        ViewCompat.requestApplyInsets(group!!)
        val callbackWrapper = target as CallbackWrapper
        val wrappedMode = callbackWrapper.getActionModeWrapper(mode)
        val menus = callbackWrapper.menus
        // Wrapper menus are cached per framework menu, so repeated prepare calls reuse the same
        // wrapper.
        var wrappedMenu = menus.get(menu) as Menu?
        if (wrappedMenu == null) {
            wrappedMenu = MenuWrapperICS(callbackWrapper.context as Context, menu as androidx.appcompat.view.menu.MenuBuilder)
            menus.put(menu, wrappedMenu)
        }
        return (callbackWrapper.wrappedCallback as ActionMode.Callback).onPrepareActionMode(wrappedMode, wrappedMenu)
    }

    @Throws(IOException::class)
    fun parseOperators(left: Expression, minPrecedence: Int): Expression {
        var result = left
        while (true) {
            val operator = target as Operator
            if (operator.precedence < minPrecedence) {
                return result
            }
            var right = (source as ExpressionParser).parseOperand()
            readOperator()
            while (true) {
                val nextPrecedence = (target as Operator).precedence
                if (nextPrecedence <= operator.precedence) {
                    break
                }
                right = parseOperators(right, nextPrecedence)
            }
            result = BinaryExpression(result, operator, right)
        }
    }

    fun stopWork(workSpecId: StartStopToken, reason: Int) {
        // The stop runs on the task executor, not on the calling thread.
        val runnable = StopWorkRunnable(target as Processor, workSpecId, false, reason)
        (source as TaskExecutor).executeOnTaskThread(runnable)
    }

    fun unblock() {
        synchronized(this) {
            (target as AtomicInteger).decrementAndGet()
            // The decrement is already applied when the imbalance is detected.
            if ((target as AtomicInteger).get() < 0) {
                throw IllegalStateException("Unbalanced call to unblock() detected.")
            }
        }
    }
}

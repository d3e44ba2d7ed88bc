package app.util.compat

import android.text.Editable
import android.text.Selection
import android.util.Log
import androidx.fragment.app.h1_2
import androidx.fragment.app.o0_2
import app.context.ContextKey
import app.core.SharedCallback
import app.data.EmptyEntry
import app.event.EventLogger
import android.view.inputmethod.InputConnection
import com.facebook.internal.instrument.InstrumentUtility
import app.io.DataBuffer
import app.io.FsPath
import app.io.internal.PathParser
import app.markers.Marker
import app.pool.InstanceFactory
import android.text.Spanned
import androidx.emoji2.text.EmojiSpan
import androidx.profileinstaller.ProfileInstaller
import app.upload.UploadCallback
import app.work.WorkHost
import com.bumptech.glide.manager.LifecycleListener
import com.facebook.internal.ExceptionReportFileFilter
import com.facebook.internal.Utility
import com.facebook.internal.instrument.InstrumentData
import java.io.File
import java.io.Serializable
import java.security.MessageDigest
import java.util.logging.Level
import org.json.JSONArray

open class ProfileInstallerCallback(val kind: Int) : ListenerHost, CacheKeyUpdater, ProfileCallback, SharedCallback, EventLogger, ContextKey, Marker, InstanceFactory {

    /**
     * Instances built from a host and state always get kind 2.
     */
    constructor(host: WorkHost?, state: h1_2?) : this(2)

    /**
     * Logs the profile installation result; failures are logged with their cause.
     */
    override fun onResultReceived(resultCode: Int, ex: Serializable?) {
        // Codes not listed above, such as 9, are logged with an empty message.
        var msg = ""
        when (resultCode) {
            ProfileInstaller.RESULT_ALREADY_INSTALLED -> msg = "RESULT_ALREADY_INSTALLED"
            ProfileInstaller.RESULT_BASELINE_PROFILE_NOT_FOUND -> msg = "RESULT_BASELINE_PROFILE_NOT_FOUND"
            ProfileInstaller.RESULT_PARSE_EXCEPTION -> msg = "RESULT_PARSE_EXCEPTION"
            ProfileInstaller.RESULT_IO_EXCEPTION -> msg = "RESULT_IO_EXCEPTION"
            ProfileInstaller.RESULT_INSTALL_SUCCESS -> msg = "RESULT_INSTALL_SUCCESS"
            ProfileInstaller.RESULT_UNSUPPORTED_ART_VERSION -> msg = "RESULT_UNSUPPORTED_ART_VERSION"
            ProfileInstaller.RESULT_NOT_WRITABLE -> msg = "RESULT_NOT_WRITABLE"
            ProfileInstaller.RESULT_DESIRED_FORMAT_UNSUPPORTED -> msg = "RESULT_DESIRED_FORMAT_UNSUPPORTED"
            ProfileInstaller.RESULT_INSTALL_SKIP_FILE_SUCCESS -> msg = "RESULT_INSTALL_SKIP_FILE_SUCCESS"
            ProfileInstaller.RESULT_DELETE_SKIP_FILE_SUCCESS -> msg = "RESULT_DELETE_SKIP_FILE_SUCCESS"
        }
        // Only codes 6, 7 and 8 are treated as failures and logged with their cause at error
        // level.
        if (resultCode == ProfileInstaller.RESULT_BASELINE_PROFILE_NOT_FOUND ||
            resultCode == ProfileInstaller.RESULT_IO_EXCEPTION ||
            resultCode == ProfileInstaller.RESULT_PARSE_EXCEPTION
        ) {
            Log.e("ProfileInstaller", msg, ex as Throwable?)
        } else {
            Log.d("ProfileInstaller", msg)
        }
    }

    override fun onStateChanged(state: o0_2?) {
    }

    override fun update(value: ByteArray?, key: Any?, compressed: MessageDigest?) {
    }

    /**
     * Kind 18 yields a fresh list; any other kind yields an EmptyEntry.
     */
    override fun newInstance(): Any = when (this.kind) {
        18 -> ArrayList<Any?>()
        else -> EmptyEntry()
    }

    override fun onDiagnosticReceived() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED")
    }

    override fun removeListener(lifecycle: LifecycleListener?) {
    }

    override fun addListener(lifecycle: LifecycleListener) {
        // Adding a listener starts it at once; removal does nothing.
        lifecycle.onStart()
    }

    override fun log(level: Level, msg: String, thrown: Throwable?) {
        val out = System.out
        out.println("[$level] $msg")
        // A null thrown prints the message line alone.
        thrown?.printStackTrace(out)
    }

    override fun log(message: String, level: Level) {
        System.out.println("[$level] $message")
    }

    /**
     * Returns `true` if [sequence] is [Spanned].
     */
    open fun isRichText(sequence: CharSequence?): Boolean {
        return sequence is Spanned
    }

    companion object {
        @JvmField
        var shared: ProfileInstallerCallback? = null

        /**
         * Deletes text around the cursor, widening the range so that whole [EmojiSpan]s are removed.
         */
        fun deleteSurroundingText(
            connection: InputConnection,
            text: Editable?,
            beforeLength: Int,
            afterLength: Int,
            inCodePoints: Boolean
        ): Boolean {
            var beforeLength = beforeLength
            var afterLength = afterLength
            // There's no way to delete negative length of text
            if (text == null || beforeLength < 0 || afterLength < 0) return false
            var start = Selection.getSelectionStart(text)
            var end = Selection.getSelectionEnd(text)
            // A text without a selection cannot be edited.
            if (start == -1 || end == -1) return false

            // Only a collapsed cursor deletes anything; a selected range returns false unchanged.
            if (start == end) {
                if (inCodePoints) {
                    beforeLength = if (beforeLength > 0) beforeLength else 0
                    var n = beforeLength
                    val len = text.length
                    var waitingHighSurrogate = false
                    // Step back over code points; a broken surrogate pair makes the range invalid
                    if (start < 0 || len < start) {
                        start = -1
                    } else {
                        while (n != 0) {
                            start--
                            if (start < 0) {
                                // Running off the front is fine unless a low surrogate is still
                                // waiting for its high half.
                                start = if (waitingHighSurrogate) -1 else 0
                                break
                            }
                            // Walking backwards, a low surrogate comes first and must be followed
                            // by a high one to count as one code point.
                            val c = text[start]
                            if (waitingHighSurrogate) {
                                if (!Character.isHighSurrogate(c)) {
                                    start = -1
                                    break
                                }
                                waitingHighSurrogate = false
                                n--
                            } else if (!Character.isSurrogate(c)) {
                                n--
                            } else if (Character.isHighSurrogate(c)) {
                                start = -1
                                break
                            } else {
                                waitingHighSurrogate = true
                            }
                        }
                    }
                    afterLength = if (afterLength > 0) afterLength else 0
                    var n2 = afterLength
                    val len2 = text.length
                    var waitingLowSurrogate = false
                    // Step forward over code points; a broken surrogate pair makes the range invalid
                    if (end < 0 || len2 < end) {
                        end = -1
                    } else {
                        while (n2 != 0) {
                            // Reaching the end stops early, keeping the range short rather than
                            // failing, unless a high surrogate is left without its low half.
                            if (end >= len2) {
                                if (waitingLowSurrogate) end = -1
                                break
                            }
                            val c = text[end]
                            if (waitingLowSurrogate) {
                                if (!Character.isLowSurrogate(c)) {
                                    end = -1
                                    break
                                }
                                waitingLowSurrogate = false
                                n2--
                                end++
                            } else if (!Character.isSurrogate(c)) {
                                n2--
                                end++
                            } else if (Character.isLowSurrogate(c)) {
                                end = -1
                                break
                            } else {
                                waitingLowSurrogate = true
                                end++
                            }
                        }
                    }
                    if (start == -1 || end == -1) {
                        return false
                    }
                } else {
                    // In UTF-16 units the range is simply clamped to the text, so a surrogate pair
                    // may be split.
                    start -= beforeLength

                    end += afterLength
                    if (start < 0) start = 0
                    if (end > text.length) end = text.length
                }

                val spans = text.getSpans(start, end, EmojiSpan::class.java)
                // Without an atomic span in range nothing is deleted and false is returned,
                // leaving plain deletion to the caller.
                if (spans == null || spans.isEmpty()) return false
                for (span in spans) {
                    val spanStart = text.getSpanStart(span)
                    val spanEnd = text.getSpanEnd(span)
                    // Widen to cover every touched span, so a span partly in range, say 3 to 9
                    // against a range of 5 to 7, is removed whole as 3 to 9.
                    if (spanStart < start) start = spanStart
                    if (spanEnd > end) end = spanEnd
                }
                start = start.coerceAtLeast(0)
                end = end.coerceAtMost(text.length)
                // The batch edit makes the deletion appear to the editor as a single change.
                connection.beginBatchEdit()
                text.delete(start, end)
                connection.endBatchEdit()
                return true
            }
            return false
        }
        
        /**
         * Uploads up to five valid crash reports.
         */
        fun uploadCrashReports() {
            if (Utility.isDataProcessingRestricted) return
            val dir = InstrumentUtility.getInstrumentReportDir()
            val files = if (dir == null) emptyArray<File>() else dir.listFiles(ExceptionReportFileFilter(3)) ?: emptyArray<File>()
            val reports = files.map { InstrumentData.Builder.load(it) }
            val validReports = reports.filter { it.isValid }
            // Sorting happens before the cut, so the five kept are the first five in this order.
            val sortedReports = validReports.sortedWith { a, b -> a.compareTo(b) }
            val array = JSONArray()
            for (i in 0 until minOf(sortedReports.size, 5)) {
                array.put(sortedReports[i])
            }
            // The callback receives the full sorted list, not only the five sent.
            InstrumentUtility.sendReports("crash_reports", array, UploadCallback(sortedReports, 1))
        }
    }
}

/**
 * The check ignores case, so "A.CLASS" also counts as a class file.
 */
fun FsPath.isNotClassFile(): Boolean = !name.endsWith(".class", ignoreCase = true)

fun Path(path: String, normalize: Boolean): FsPath {
    val buffer = DataBuffer()
    buffer.writeUtf8(path)
    return PathParser.toPath(buffer, normalize)
}

val File.asFilePath: FsPath
    get() = Path(toString(), false)

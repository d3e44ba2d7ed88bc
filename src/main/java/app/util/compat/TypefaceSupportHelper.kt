package app.util.compat

import android.content.pm.PackageManager
import android.content.pm.Signature
import android.graphics.Canvas
import android.text.TextPaint
import android.util.Log
import app.core.SharedCallback
import dbconfig.DatabaseConfiguration
import app.database.OpenHelper
import app.database.OpenHelperFactory
import app.database.framework.FrameworkOpenHelper
import app.event.EventLogger
import app.io.ByteSequence
import app.io.internal.HexDigits
import app.language.LanguageType
import app.lifecycle.Destroyable
import app.net.ConnectionResult
import app.render.RenderTarget
import java.io.IOException
import java.io.Serializable
import java.net.HttpURLConnection
import java.net.URL
import java.util.logging.Level

open class TypefaceSupportHelper(val chars: Int) : ProfileCallback, SharedCallback, EventLogger, Destroyable, RenderTarget, OpenHelperFactory {

    override fun destroy() {
    }

    override fun stop() {
    }

    override fun onDiagnosticReceived() {
    }

    override fun draw(canvas: Canvas): Boolean = true

    override fun onResultReceived(code: Int, data: Serializable?) {
    }

    override fun withEnabled(enabled: Boolean): RenderTarget = this

    /**
     * The helper is built only from fields of the given configuration.
     */
    override fun create(configuration: DatabaseConfiguration): OpenHelper = FrameworkOpenHelper(configuration.context, configuration.name,
        configuration.callback, configuration.useNoBackup, configuration.allowDataLoss)

    override fun log(level: Level, msg: String, thrown: Throwable?) {
        // Level.OFF suppresses the message completely.
        if (level == Level.OFF) return
        val priority = toAndroidLogPriority(level)
        Log.println(priority, "EventBus", msg + "\n" + Log.getStackTraceString(thrown))
    }

    override fun log(message: String, level: Level) {
        if (level == Level.OFF) return
        Log.println(toAndroidLogPriority(level), "EventBus", message)
    }

    @Throws(PackageManager.NameNotFoundException::class)
    open fun getPackageSignatures(manager: PackageManager, packageName: String): Array<Signature>? =
        manager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures

    private fun discard(applyBatteryPerformanceMode: Any?) {
    }
    
    companion object {

        fun applyTypeface(target: TextPaint) {
            val oldTypeface = target.typeface
            oldTypeface?.style
            // Always fails once the current style has been read.
            throw NullPointerException()
        }

        fun String.encodeUtf8(): ByteSequence {
            val bytes = toByteArray(Charsets.UTF_8)
            val byteString = ByteSequence(bytes)
            // Storing the source string spares decoding the bytes again when it is read back as
            // UTF-8.
            byteString.utf8 = this
            return byteString
        }

        fun String.decodeHex(): ByteSequence {
            // Each byte takes two hex digits, so an odd length cannot be decoded.
            require(length % 2 == 0) { "Unexpected hex string: $this" }
            val result = ByteArray(length / 2)
            for (i in result.indices) {
                // The first digit is the high nibble: "a5" gives 10 shl 4 plus 5, which is 165,
                // stored as byte -91.
                val high = HexDigits.decode(this[i * 2]) shl 4
                val low = HexDigits.decode(this[i * 2 + 1])
                result[i] = (low + high).toByte()
            }
            return ByteSequence(result)
        }

        @Throws(IOException::class)
        fun String.openGetConnection(): ConnectionResult {
            val connection = URL(this).openConnection() as HttpURLConnection
            connection.requestMethod = "GET"
            // The GET request is sent here; reading the response is left to the ConnectionResult.
            connection.connect()
            return ConnectionResult(connection)
        }

        fun languageTypeOf(languageTag: String): LanguageType =
            LanguageType.entries.firstOrNull { it.code == languageTag } ?: LanguageType.EN

        fun toAndroidLogPriority(level: Level): Int {
            val value = level.intValue()
            return when {
                // Thresholds use the java.util.logging values: FINE (500) and CONFIG (700) map to
                // DEBUG, INFO (800) to INFO, WARNING (900) to WARN, SEVERE (1000) and above to
                // ERROR, and anything under 500 to VERBOSE.
                value < 800 -> if (value < 500) Log.VERBOSE else Log.DEBUG
                value < 900 -> Log.INFO
                value < 1000 -> Log.WARN
                else -> Log.ERROR
            }
        }
    }
}

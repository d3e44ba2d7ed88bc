package app.util.support

import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.webkit.WebView
import android.util.Log
import com.facebook.AccessToken
import com.facebook.FacebookSdk
import com.facebook.GraphRequest
import androidx.sqlite.SQLiteStatement
import java.lang.reflect.InvocationHandler
import java.lang.reflect.InvocationTargetException
import java.util.Locale
import session.DeviceSession

object MiscUtils {
    /**
     * Caller must keep both ranges in bounds; an out-of-range index throws. byteCount 0 is always
     * true.
     */
    fun regionMatches(base: ByteArray, baseOffset: Int, other: ByteArray, otherOffset: Int, byteCount: Int) = (0 until byteCount).all { base[it + baseOffset] == other[it + otherOffset] }

    fun buildAppIndexingRequest(tree: String, accessToken: AccessToken?, applicationId: String): GraphRequest {
        val postRequest = GraphRequest.newPostRequest(accessToken, String.format(Locale.US, "%s/app_indexing", applicationId), null, null)

        // Existing parameters are kept and extended rather than replaced.
        val parameters = postRequest.parameters
        parameters.putString("tree", tree)
        val context = FacebookSdk.getApplicationContext()
        // A missing package info sends an empty app_version instead of failing the request.
        parameters.putString("app_version", try {
            context.packageManager.getPackageInfo(context.packageName, 0).versionName
        } catch (e: PackageManager.NameNotFoundException) {
            ""
        })
        parameters.putString("platform", "android")
        parameters.putString("request_type", "app_indexing")
        parameters.putString("device_session_id", DeviceSession.getSessionId())

        postRequest.parameters = parameters
        postRequest.callback = GraphRequest.Callback { Log.d("MiscUtils", "App index sent") }

        return postRequest
    }

    fun checkOffsetAndCount(size: Long, offset: Long, byteCount: Long) {
        // offset or byteCount is negative if either is negative, checking both signs with one
        // comparison. size minus offset avoids overflow of offset plus byteCount; e.g. size 10,
        // offset 8, byteCount 3 throws.
        if (offset or byteCount < 0 || offset > size || size - offset < byteCount) throw ArrayIndexOutOfBoundsException("size=$size offset=$offset byteCount=$byteCount")
    }

    /**
     * The close failure is attached to the original error so the first cause is not lost; with no
     * prior error a close failure propagates.
     */
    fun closeWithSuppression(stmt: SQLiteStatement?, e: Throwable?) {
        if (stmt != null) {
            if (e == null) {
                stmt.close()
            } else {
                try {
                    stmt.close()
                } catch (e2: Throwable) {
                    e.addSuppressed(e2)
                }
            }
        }
    }

    /**
     * Falls back to the backtick-quoted name, e.g. `id`, before returning -1.
     */
    fun SQLiteStatement.getColumnIndexSafe(name: String) = indexOfColumn(name).takeIf { it >= 0 } ?: indexOfColumn("`$name`").takeIf { it >= 0 } ?: -1

    fun SQLiteStatement.indexOfColumn(name: String): Int {
        for (index in 0 until getColumnCount()) if (name == getColumnName(index)) return index
        return -1
    }

    fun getWebViewProviderFactory(): InvocationHandler {
        // before API 28 the class loader is taken from the hidden WebView factory
        val loader = if (Build.VERSION.SDK_INT >= 28) WebView.getWebViewClassLoader() else try {
            val getWebViewProviderFactoryMethod = WebView::class.java.getDeclaredMethod("getFactory")
            getWebViewProviderFactoryMethod.isAccessible = true
            getWebViewProviderFactoryMethod.invoke(null)
        } catch (e: NoSuchMethodException) {
            throw RuntimeException(e)
        } catch (e: InvocationTargetException) {
            throw RuntimeException(e)
        } catch (e: IllegalAccessException) {
            throw RuntimeException(e)
        }!!.javaClass.classLoader

        // Class is loaded without initialisation from the WebView provider loader, so the app
        // loader is not used.
        return Class.forName("org.chromium.support_lib_glue.SupportLibReflectionUtil", false, loader).getDeclaredMethod("createWebViewProviderFactory").invoke(null) as InvocationHandler
    }

    fun getColumnIndexOrThrow(stmt: SQLiteStatement, name: String): Int {
        val index = stmt.getColumnIndexSafe(name)
        if (index >= 0) return index

        // Error lists all available column names to help find a misspelling.
        throw IllegalArgumentException("Column '$name' does not exist. Available columns: [${(0 until stmt.getColumnCount()).map { stmt.getColumnName(it) }.joinToString()}]")
    }

    // maps a single-bit type flag to the position of its bit
    fun bitToIndex(type: Int) = when (type) {
        // Only powers of two from 1 to 512 are accepted; e.g. 64 maps to 6, and 3 throws.
        1 -> 0
        2 -> 1
        4 -> 2
        8 -> 3
        16 -> 4
        32 -> 5
        64 -> 6
        128 -> 7
        256 -> 8
        512 -> 9
        else -> throw IllegalArgumentException("type needs to be >= FIRST and <= LAST, type=$type")
    }

    fun getInstance(): app.event.AppEventBus? = app.event.AppEventBus.getInstance()

    /**
     * Only GET and HEAD are treated as bodiless; every other method string, including lowercase
     * forms, permits a body.
     */
    fun permitsRequestBody(method: String) = method != "GET" && method != "HEAD"
}

fun checkState(value: Boolean) {
    if (!value) throw IllegalStateException()
}

fun checkNotNull(obj: Any?, str: String, vararg args: Any?) {
    if (obj == null) throw NullPointerException(String.format(str, *args))
}

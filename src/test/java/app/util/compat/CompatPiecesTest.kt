package app.util.compat

import android.util.Log
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import android.text.SpannableString
import app.data.EmptyEntry
import app.language.LanguageType
import app.util.compat.TypefaceSupportHelper.Companion.decodeHex
import app.util.compat.TypefaceSupportHelper.Companion.encodeUtf8
import dbconfig.DatabaseConfiguration
import java.io.File
import java.io.IOException
import java.util.logging.Level
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class CompatPiecesTest {
    @Test
    fun typefaceHelperDecodesHexAndKeepsTheUtf8Source() {
        // Both letter cases decode. "a5" becomes -91 because Kotlin bytes are signed, and an odd
        // count of digits is rejected.
        assertArrayEquals(byteArrayOf(-91, 15), "a50F".decodeHex().data)
        assertThrows(IllegalArgumentException::class.java) { "a5f".decodeHex() }
        val bytes = "hé".encodeUtf8()
        assertArrayEquals("hé".toByteArray(), bytes.data)
        assertEquals("hé", bytes.utf8)
        // An unrecognised language code falls back to English.
        assertEquals(LanguageType.KO, TypefaceSupportHelper.languageTypeOf("ko"))
        assertEquals(LanguageType.EN, TypefaceSupportHelper.languageTypeOf("xx"))
    }

    @Test
    fun typefaceHelperLogsAtTheMatchingPriority() {
        val helper = TypefaceSupportHelper(0)
        // Level.OFF is never written. WARNING maps to Log.WARN and CONFIG to Log.DEBUG, all under
        // the tag EventBus.
        helper.log("hidden", Level.OFF)
        helper.log("careful", Level.WARNING)
        helper.log("detail", Level.CONFIG)
        assertEquals(listOf(Log.WARN to "careful", Log.DEBUG to "detail"), ShadowLog.getLogsForTag("EventBus").map { it.type to it.msg })
        assertEquals(Log.VERBOSE, TypefaceSupportHelper.toAndroidLogPriority(Level.FINEST))
        assertEquals(Log.ERROR, TypefaceSupportHelper.toAndroidLogPriority(Level.SEVERE))
    }

    @Test
    fun typefaceHelperOpensTheConfiguredDatabase() {
        var created = 0
        // Counting onCreate calls shows the schema is built exactly once for version 1.
        val callback = object : SupportSQLiteOpenHelper.Callback(1) {
            override fun onCreate(db: SupportSQLiteDatabase) {
                created++
                db.execSQL("CREATE TABLE t(a INTEGER)")
            }

            override fun onUpgrade(db: SupportSQLiteDatabase, oldVersion: Int, newVersion: Int) {}
        }
        val config = DatabaseConfiguration(RuntimeEnvironment.getApplication(), "compat.db", callback, false, false)
        val helper = TypefaceSupportHelper(0).create(config)
        // Opening the writable database runs onCreate, so the insert finds the table.
        helper.writableDatabase.execSQL("INSERT INTO t VALUES (?)", arrayOf(4))
        assertEquals("compat.db", helper.databaseName)
        assertEquals(1, created)
        helper.close()
    }

    @Test
    fun profileCallbackLogsFailuresWithTheirCause() {
        val callback = ProfileInstallerCallback(0)
        // Code 1 logs at debug with no cause. Code 7 logs at error, with the IOException attached
        // as the log's throwable.
        callback.onResultReceived(1, null)
        val cause = IOException("disk")
        callback.onResultReceived(7, cause)
        val logs = ShadowLog.getLogsForTag("ProfileInstaller")
        assertEquals(listOf(Log.DEBUG to "RESULT_INSTALL_SUCCESS", Log.ERROR to "RESULT_IO_EXCEPTION"), logs.map { it.type to it.msg })
        assertEquals(cause, logs[1].throwable)
        // What newInstance returns depends on the constructor value: 18 gives a list, 0 an empty
        // entry.
        assertTrue(ProfileInstallerCallback(18).newInstance() is ArrayList<*>)
        assertTrue(ProfileInstallerCallback(0).newInstance() is EmptyEntry)
        // Spanned text counts as rich text and a plain String does not.
        assertTrue(callback.isRichText(SpannableString("a")))
        assertFalse(callback.isRichText("a"))
    }

    @Test
    fun profileCallbackLogsAMessageWithoutACause() {
        val printed = java.io.ByteArrayOutputStream()
        val out = System.out
        // System.out is swapped so the printed line can be read, and it is restored in finally
        // even if logging throws.
        System.setOut(java.io.PrintStream(printed, true))
        try {
            // With a null cause the message is printed as "[LEVEL] message".
            ProfileInstallerCallback(0).log(Level.INFO, "no cause", null)
        } finally {
            System.setOut(out)
        }
        assertEquals("[INFO] no cause", printed.toString().trim())
    }

    @Test
    fun profileCallbackPathsKeepAllButClassFiles() {
        // The path is normalised, so "x/.." collapses to give lib/A.CLASS. The upper-case
        // extension still counts as a class file.
        val path = Path("lib/x/../A.CLASS", true)
        assertEquals("lib/A.CLASS", path.toString())
        assertFalse(path.isNotClassFile())
        assertTrue(File("lib/a.json").asFilePath.isNotClassFile())
    }
}

package app.collection

import androidx.lifecycle.ViewModelStoreOwner
import androidx.work.impl.Schedulers
import androidx.work.impl.WorkDatabase
import androidx.work.impl.WorkManagerImpl
import app.episode.EpisodeFragment
import app.history.ui.HistoryOwnerLambda
import app.home.ViewModelSourceLambda
import app.ixriren.IxriRenForYouDialog
import app.mylist.MyListFragment
import app.page.PageHost
import app.screen.ScreenHost
import app.ixdatra.FragmentOwnerLambda
import app.util.compat.isNotClassFile
import java.io.File
import java.io.IOException
import java.net.URI
import java.security.cert.X509Certificate
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.flow.Flow
import mc.ZipFileSystem
import okhttp3.internal.connection.RealConnection
import okio.Path.Companion.toOkioPath
import okio.buffer

/**
 * A zero-argument lookup chosen by kind. Several kinds forward to another lambda's result, so the
 * chain fails at whichever cast does not match.
 */
class ClassPathScanner(
    @JvmField val source: Any?,
    @JvmField val kind: Int,
) : Lambda<Any?>(0), () -> Any? {
    override operator fun invoke(): Any? =
        when (kind) {
            0 -> (source as FragmentScopeLookup).invoke() as ViewModelStoreOwner?
            1 -> (source as ViewModelStoreOwner).viewModelStore
            2 -> source as ScreenHost
            3 -> (source as ClassPathScanner).invoke() as ViewModelStoreOwner?
            // Peer certificates of the handshake as X509 certificates.
            4 -> (source as RealConnection).handshake()!!.peerCertificates.map { it as X509Certificate }
            5 -> source as EpisodeFragment
            6 -> (source as ClassPathScanner).invoke() as ViewModelStoreOwner?
            // Classpath roots: jar archives found through their manifests, then plain directories.
            7 -> {
                val resourceFileSystem = source as nc.ResourceFileSystem
                val classLoader = resourceFileSystem.classLoader
                // Only file: URLs become directory roots. Other protocols are dropped.
                val directoryRoots =
                    classLoader.getResources("").toList().mapNotNull { url ->
                        if (url.protocol == "file") {
                            resourceFileSystem.systemFileSystem to File(url.toURI()).toOkioPath()
                        } else {
                            null
                        }
                    }
                val jarRoots =
                    classLoader.getResources("META-INF/MANIFEST.MF").toList().mapNotNull { url ->
                        val text = url.toString()
                        // Only manifests inside local jars are used. For
                        // "jar:file:/a/b.jar!/META-INF/MANIFEST.MF", the last "!" marks the split,
                        // and substring(4, separator) gives "file:/a/b.jar".
                        if (!text.startsWith("jar:file:")) return@mapNotNull null
                        val separator = text.lastIndexOf("!")
                        if (separator == -1) return@mapNotNull null
                        val zipPath = File(URI.create(text.substring(4, separator))).toOkioPath()
                        val zipFileSystem =
                            resourceFileSystem.systemFileSystem.openReadOnly(zipPath).use { handle ->
                                // Scan backwards for the end of central directory record.
                                var scanOffset = handle.size() - 22
                                if (scanOffset < 0L) {
                                    throw IOException("not a zip: size=" + handle.size())
                                }
                                // The trailing comment is at most 65535 bytes, so the backward
                                // scan stops 64 KiB before the last possible start, or at offset
                                // 0.
                                val stopOffset = maxOf(scanOffset - 65536L, 0L)
                                val eocdOffset: Long
                                var record: h1.EocdRecord
                                val commentLength: Int
                                while (true) {
                                    val eocd = handle.source(scanOffset).buffer()
                                    try {
                                        if (eocd.readIntLe() == 101010256) {
                                            eocdOffset = scanOffset
                                            // Fields are read as 16-bit values masked to unsigned,
                                            // so 0xffff becomes 65535, not -1.
                                            val diskNumber = eocd.readShortLe().toInt() and 0xffff
                                            val diskWithCentralDirectory = eocd.readShortLe().toInt() and 0xffff
                                            val entryCount = (eocd.readShortLe().toInt() and 0xffff).toLong()
                                            val totalEntryCount = (eocd.readShortLe().toInt() and 0xffff).toLong()
                                            // Archives split across disks are rejected: both disk
                                            // numbers must be 0, and the two entry counts must
                                            // agree.
                                            if (entryCount != totalEntryCount || diskNumber != 0 || diskWithCentralDirectory != 0) {
                                                throw IOException("unsupported zip: spanned")
                                            }
                                            eocd.skip(4L)
                                            // The directory offset is widened to an unsigned
                                            // 32-bit Long, so values above 2^31 stay positive.
                                            val centralDirectoryOffset = eocd.readIntLe().toLong() and 0xffffffffL
                                            commentLength = eocd.readShortLe().toInt() and 0xffff
                                            record = h1.EocdRecord(entryCount, centralDirectoryOffset, commentLength)
                                            eocd.readUtf8(commentLength.toLong())
                                            break
                                        }
                                    } finally {
                                        // The reader is closed on every pass, including the one
                                        // that breaks out with a match.
                                        eocd.close()
                                    }
                                    scanOffset--
                                    if (scanOffset < stopOffset) {
                                        // The scan tries every offset down to stopOffset and fails
                                        // only after all of them miss.
                                        throw IOException("not a zip: end of central directory signature not found")
                                    }
                                }
                                // A zip64 locator, if present, replaces the record.
                                val zip64LocatorOffset = eocdOffset - 20
                                if (zip64LocatorOffset > 0L) {
                                    handle.source(zip64LocatorOffset).buffer().use { locator ->
                                        if (locator.readIntLe() == 117853008) {
                                            val locatorDisk = locator.readIntLe()
                                            val zip64EocdOffset = locator.readLongLe()
                                            // The locator must name one disk in total, with the
                                            // zip64 record on disk 0.
                                            if (locator.readIntLe() != 1 || locatorDisk != 0) {
                                                throw IOException("unsupported zip: spanned")
                                            }
                                            handle.source(zip64EocdOffset).buffer().use { zip64 ->
                                                val signature = zip64.readIntLe()
                                                if (signature != 101075792) {
                                                    throw IOException(
                                                        "bad zip: expected " + nc.ZipFiles.getHex(101075792) +
                                                            " but was " + nc.ZipFiles.getHex(signature)
                                                    )
                                                }
                                                zip64.skip(12L)
                                                val diskNumber = zip64.readIntLe()
                                                val diskWithCentralDirectory = zip64.readIntLe()
                                                val entryCount = zip64.readLongLe()
                                                if (entryCount != zip64.readLongLe() || diskNumber != 0 || diskWithCentralDirectory != 0) {
                                                    throw IOException("unsupported zip: spanned")
                                                }
                                                zip64.skip(8L)
                                                val centralDirectoryOffset = zip64.readLongLe()
                                                // The zip64 record supplies a 64-bit count and
                                                // offset but keeps the comment length read earlier.
                                                record = h1.EocdRecord(entryCount, centralDirectoryOffset, commentLength)
                                            }
                                        }
                                    }
                                }
                                val centralDirectoryStart = record.centralDirectoryOffset
                                val entries = ArrayList<nc.ZipEntry>()
                                handle.source(centralDirectoryStart).buffer().use { central ->
                                    for (index in 0L until record.entryCount) {
                                        val entry = nc.ZipFiles.readEntry(central)
                                        // Each entry's local header must lie before the central
                                        // directory. Otherwise the archive is rejected.
                                        if (entry.offset >= centralDirectoryStart) {
                                            throw IOException("bad zip: local file header offset >= central directory offset")
                                        }
                                        // Entries failing this check are skipped rather than
                                        // treated as errors.
                                        if (entry.canonicalPath.isNotClassFile()) {
                                            entries.add(entry)
                                        }
                                    }
                                }
                                ZipFileSystem(zipPath, resourceFileSystem.systemFileSystem, nc.ZipFiles.buildIndex(entries))
                            }
                        zipFileSystem to nc.ResourceFileSystem.ROOT
                    }
                // Jar roots come before directory roots in the returned list.
                jarRoots + directoryRoots
            }
            // Returns an all-null array the same length as the source array.
            8 -> arrayOfNulls<Any>((source as Array<Flow<*>>).size)
            9 -> source as PageHost
            10 -> (source as ClassPathScanner).invoke() as ViewModelStoreOwner?
            11 -> (source as FragmentOwnerLambda).invoke() as ViewModelStoreOwner?
            12 -> (source as ViewModelSourceLambda).invoke() as ViewModelStoreOwner?
            // Runs the "handle_after_5min_worker" runnable in a database transaction, then calls the scheduler helper.
            13 -> {
                val workManager = source as WorkManagerImpl
                val database: WorkDatabase = workManager.workDatabase
                // The named runnable runs through the database's runInTransaction call. The scheduler helper is
                // called only after that call returns.
                database.runInTransaction(u2.CancelWorkByName(database, "handle_after_5min_worker", workManager, 0))
                Schedulers.schedule(workManager.configuration, workManager.workDatabase, workManager.schedulers)
                Unit
            }
            14 -> source as IxriRenForYouDialog
            15 -> (source as ClassPathScanner).invoke() as ViewModelStoreOwner?
            16 -> source as MyListFragment
            17 -> (source as ClassPathScanner).invoke() as ViewModelStoreOwner?
            18 -> (source as HistoryOwnerLambda).invoke() as ViewModelStoreOwner?
            else -> source as List<*>
        }
}

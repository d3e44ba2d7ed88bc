package app.collection

import java.io.File
import java.net.URLClassLoader
import java.nio.file.Files
import java.util.jar.JarEntry
import java.util.jar.JarOutputStream
import java.util.jar.Manifest
import mc.ZipFileSystem
import okio.FileSystem
import okio.Path.Companion.toOkioPath
import okio.Path.Companion.toPath
import org.junit.Assert.assertEquals
import org.junit.Test

class ClassPathScannerTest {
    @Test
    fun findsJarRootsThenDirectoryRoots() {
        val dir = Files.createTempDirectory("roots").toFile()
        val jar = File(dir, "lib.jar")
        JarOutputStream(jar.outputStream(), Manifest()).use { out ->
            for (name in listOf("res.txt", "A.class")) {
                out.putNextEntry(JarEntry(name))
                out.write(name.toByteArray())
                out.closeEntry()
            }
        }
        val classes = File(dir, "classes").apply { mkdir() }
        // With a null parent, only the jar and the classes directory are scanned, in that order.
        val loader = URLClassLoader(arrayOf(jar.toURI().toURL(), classes.toURI().toURL()), null)
        val roots = ClassPathScanner(nc.ResourceFileSystem(loader, FileSystem.SYSTEM), 7).invoke() as List<*>
        val (zip, zipRoot) = roots[0] as Pair<*, *>
        zip as ZipFileSystem
        // The .class entry is left out. The manifest that JarOutputStream writes is listed with
        // the resource.
        assertEquals(setOf("/META-INF/MANIFEST.MF", "/res.txt"), zip.entries.keys.map { it.toString() }.toSet())
        assertEquals("res.txt", zip.read("/res.txt".toPath()) { readUtf8() })
        assertEquals("/".toPath(), zipRoot)
        // A directory root is served by the system file system at its own path.
        assertEquals(FileSystem.SYSTEM to classes.toOkioPath(), roots[1])
        assertEquals(2, roots.size)
    }
}

/* Compile-only stand-in for a downloader library that a merged app class names (that kind is never reached). */
package files;

import java.io.File;

public interface FileReadyListener {
    void onFileReady(File file);
}

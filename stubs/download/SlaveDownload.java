/* Compile-only stand-in for a downloader library that a merged app class names (that kind is never reached). */
package download;

import java.io.File;

public final class SlaveDownload {
    public SlaveRequest request;
    public File file;
    public Runnable onReady;
}

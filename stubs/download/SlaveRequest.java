/* Compile-only stand-in for a downloader library that a merged app class names (that kind is never reached). */
package download;

public final class SlaveRequest {}

/* Compile-only stand-in for a minified Facebook SDK internal that a merged app class names (that kind is never reached). */
package events;

public final class EventBootstrap {
    public static final EventBootstrap INSTANCE = new EventBootstrap();
    public static boolean started;
}

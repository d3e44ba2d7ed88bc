/* Compile-only stand-in for a minified fragment-library type that a merged app class names (that kind is never reached). */
package androidx.fragment.app;

public class o0_2 {
}

/* Compile-only stand-in for a datatransport internal that a merged app class names (that kind is never reached). */
package com.google.android.datatransport.runtime;

public final class EventInternal {}

/* Compile-only stand-in for a Firebase internal that a merged app class names (its lambda kinds are never reached here). */
package com.google.firebase.remoteconfig.internal;

public final class ConfigContainer {}

/* Compile-only stand-in for a Firebase internal that a merged app class names (its lambda kinds are never reached here). */
package com.google.firebase.remoteconfig.interop.rollouts;

public interface RolloutsStateSubscriber {}

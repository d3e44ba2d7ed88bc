/* Stand-in for Firebase Analytics (not served here): events are only logged. */
package com.google.firebase

object Firebase

package app.loader2

import com.facebook.appevents.AppEvent

/**
 * One set for the whole process, shared through AppEvent.Companion.f.
 */
private val validatedIdentifiers = HashSet<String>()

/** Event names that have passed validation. */
val AppEvent.Companion.f: HashSet<String>
    get() = validatedIdentifiers

package screens

/** The exit dialog with its native ad (AdLoadCallback kind 3 names it here). */
typealias NativeAdFragment = app.exit.NativeAdFragment

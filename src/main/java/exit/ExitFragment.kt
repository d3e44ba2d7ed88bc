package exit

/** The screen an exit is asked from. */
typealias ExitFragment = androidx.fragment.app.Fragment

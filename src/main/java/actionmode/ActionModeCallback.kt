package actionmode

/** AppCompat's support action mode, as the action-mode callbacks receive it. */
typealias SupportActionMode = androidx.appcompat.view.ActionMode

/**
 * A callback that an app-compat delegate hands its support action mode to (prepare and destroy);
 * MultiCallback kind 3 wraps a framework callback this way.
 */
interface ActionModeCallback

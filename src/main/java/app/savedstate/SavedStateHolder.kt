package app.savedstate

import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Holds an activity's view-model creation extras for its retained component (Hilt's
 * SavedStateHandleHolder). Invalid while it holds none.
 */
class SavedStateHolder(@JvmField var extras: CreationExtras?) {
    /**
     * True until extras are set. Assigning null makes the holder invalid again.
     */
    fun isInvalid(): Boolean = extras == null
}

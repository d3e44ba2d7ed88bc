package app.common

import android.widget.Toast
import app.state.CollectionState
import app.state.LoadCallback
import com.zenvovia.liveshort.ixdatra.goodreels.R
import com.zenvovia.liveshort.ixdatra.goodreels.presentation.renvitix.RenviTixActivity

/**
 * What a screen does with a load state, picked by kind: 6, the category screen shows the grid's
 * items, or the error.
 */
class StateLambda(private val kind: Int, private val host: Any?, private val state: CollectionState<*>) : LoadCallback {
    override fun onSuccess() {
        when (kind) {
            // A null value submits null, which clears the grid's list.
            6 -> (host as RenviTixActivity).categoryAdapterLazy.value.submitList(state.value as List<Any>?)
        }
    }

    override fun onError(error: Throwable) {
        when (kind) {
            // The unknown_error string is used when the throwable has no message. Other kinds show
            // nothing.
            6 -> (host as RenviTixActivity).let { Toast.makeText(it, error.message ?: it.getString(R.string.unknown_error), Toast.LENGTH_SHORT).show() }
        }
    }
}

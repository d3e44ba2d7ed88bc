package app.collection

import android.view.View
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Click handler for both dialog buttons; actionType selects the behaviour, and the dialog
 * reference is held for the listener's lifetime.
 */
class DialogClickListener(
    private val dialog: DeleteCollectionDialog,
    private val actionType: Int
) : (View) -> Unit {

    // 0 only closes the dialog; any other value first launches the callback's work
    override fun invoke(view: View) {
        when (actionType) {
            0 -> dialog.dismiss()

            else -> {
                val callback = dialog.callback
                if (callback != null) {
                    // The cast throws if the callback's fragment is not a MyCollectionFragment;
                    // the coroutine runs on the view model's scope so it outlives the dismissed
                    // dialog.
                    val viewModel = (callback.fragment as MyCollectionFragment).viewModel
                    val coroutine = viewModel.run {
                        return@run RemoveItemCoroutine(callback.index, viewModel)
                    }
                    viewModel.viewModelScope.launch(Dispatchers.IO, block = coroutine)
                }
                // Dismissed on every non-zero action, even when no callback was set.
                dialog.dismiss()
            }
        }
    }
}

/** The delete work: un-saves the collection item at index. */
fun RemoveItemCoroutine(index: Int, viewModel: MyCollectionViewModel): suspend CoroutineScope.() -> Unit =
    { viewModel.removeItem(index) }

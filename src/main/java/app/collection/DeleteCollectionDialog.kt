package app.collection

import androidx.fragment.app.Fragment
import app.base.BaseDialogFragment
import app.network.getDimension
import app.network.setDebouncedClickListener
import app.network.setPinkGradient
import com.zenvovia.liveshort.ixdatra.goodreels.R
import app.ui.binding.DeleteCollectionDlgBinding

/**
 * Confirmation dialog; callback must be set before the delete button is clicked, otherwise
 * deleting only closes the dialog.
 */
class DeleteCollectionDialog : BaseDialogFragment<DeleteCollectionDlgBinding>(R.layout.delete_collection_dlg) {

    var callback: CollectionCallback? = null

    override fun initViews() {
        binding.run {
            tvDeleteCollectionDelete.setPinkGradient(getDimension(R.dimen.dimen_16))
            // Cancel passes 0, which only dismisses.
            tvDeleteCollectionCancel.setDebouncedClickListener(
                DialogClickListener(
                    this@DeleteCollectionDialog,
                    0
                )
            )
            // Delete passes 1, which runs the callback's load coroutine before dismissing.
            tvDeleteCollectionDelete.setDebouncedClickListener(
                DialogClickListener(
                    this@DeleteCollectionDialog,
                    1
                )
            )
        }
    }
}

/** What the delete dialog removes: the item at index in fragment's collection. */
class CollectionCallback(val fragment: Fragment, val index: Int)

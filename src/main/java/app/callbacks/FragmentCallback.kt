package app.callbacks

import app.collection.CollectionCallback
import app.collection.DeleteCollectionDialog
import app.collection.MyCollectionFragment
import app.collection.TaskRunnable
import com.zenvovia.liveshort.ixdatra.goodreels.data.model.IxdaTraLocal
import listener.ItemListener

/** My Collection's row listener: a tap plays the drama, delete asks first. */
class FragmentCallback(private val fragment: MyCollectionFragment, private val kind: Int) : ItemListener {
    override fun onItemClick(item: IxdaTraLocal) {
        // fragment.activity is null while the fragment is detached and is passed on as it is.
        TaskRunnable(fragment.activity, 0, fragment, item).invoke()
    }

    override fun onItemDelete(position: Int) {
        // Shown on the child fragment manager, so the dialog belongs to this fragment. The row
        // position goes to CollectionCallback.
        DeleteCollectionDialog().apply {
            callback = CollectionCallback(fragment, position)
        }.show(fragment.childFragmentManager, "delete dlg")
    }
}

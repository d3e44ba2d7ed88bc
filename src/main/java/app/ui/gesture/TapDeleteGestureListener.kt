package app.ui.gesture

import android.view.GestureDetector
import android.view.MotionEvent
import app.collection.CollectionAdapter
import app.collection.DeleteCallback
import app.collection.DeleteCollectionDialog
import app.collection.MyCollectionFragment

class TapDeleteGestureListener(
    @JvmField
    val owner: CollectionAdapter
) : GestureDetector.SimpleOnGestureListener() {
    override fun onSingleTapUp(e: MotionEvent): Boolean {
        // Every item whose bounds contain the tap opens its own dialog, so overlapping bounds show
        // more than one.
        owner.items?.forEach { target ->
            if (target.bounds?.contains(e.x, e.y) == true) {
                val collectionId = target.collectionId
                val differ = target.differ

                // Assumes differ.fragment is a MyCollectionFragment; any other fragment throws
                // ClassCastException.
                DeleteCollectionDialog().apply {
                    callback = DeleteCallback(
                        fragment = differ.fragment as MyCollectionFragment,
                        collectionId = collectionId
                    )
                }.show(
                    (differ.fragment as MyCollectionFragment).childFragmentManager,
                    "delete dlg"
                )
            }
        }
        // Always consumes the tap, even when no item was hit.
        return true
    }
}

package app.collection

import android.graphics.RectF
import androidx.fragment.app.Fragment

/** The delete dialog's callback for the item at collectionId in fragment's collection. */
fun DeleteCallback(fragment: Fragment, collectionId: Int) = CollectionCallback(fragment, collectionId)

/** What TapDeleteGestureListener hit-tests: the collection items drawn on screen. */
class CollectionAdapter(var items: List<CollectionTapTarget>? = null)

/** One drawn collection item: its bounds, its index in the collection and the screen showing it. */
class CollectionTapTarget(val bounds: RectF?, val collectionId: Int, val differ: CollectionScreen)

/** The screen (a MyCollectionFragment) that shows a collection item. */
class CollectionScreen(val fragment: Fragment)

package app.loader2

import android.widget.FrameLayout
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import app.mylist.MyListFragment
import app.mylist.NavigationViewModel
import app.state.CollectionState
import app.ui.binding.MyListBinding
import com.zenvovia.liveshort.ixdatra.goodreels.R
import androidx.emoji2.text.TypefaceEmojiRasterizer
import java.util.WeakHashMap
import kotlinx.coroutines.flow.MutableStateFlow
import search.SearchAdapter

/** A load state, fresh ones being empty (loading). */
typealias DataState = CollectionState<Any?>

/** WorkManager's stored key and long value. */
typealias Preference = androidx.work.impl.model.Preference

/** A pool of reusable objects. */
typealias ObjectPool = androidx.core.util.Pools.Pool<Any>

/** Inserts rows of WorkManager's Preference table, replacing a row with the same key (kind 1). */
class EntityAdapter(database: RoomDatabase, @Suppress("UNUSED_PARAMETER") kind: Int) : EntityInsertionAdapter<Preference>(database) {
    // OR REPLACE overwrites the row with the same key instead of failing on it.
    override fun createQuery() = "INSERT OR REPLACE INTO `Preference` (`key`,`long_value`) VALUES (?,?)"

    override fun bind(statement: SupportSQLiteStatement, entity: Preference) {
        // Placeholders are 1-based: the key binds to 1 and long_value to 2.
        statement.bindString(1, entity.key)
        val value = entity.value
        // A null value is stored as SQL NULL.
        if (value == null) statement.bindNull(2) else statement.bindLong(2, value)
    }
}

/** Bits of the glyph's cache: 1-2 whether the font has it, 4 excluded (drawn by the system). */
val TypefaceEmojiRasterizer.flags: Int
    get() = hasGlyph or (if (isPreferredSystemRender) 4 else 0)

/**
 * Null entries are dropped before the list reaches the adapter.
 */
fun SearchAdapter.submitItems(items: List<*>) = submitList(items.filterNotNull())

/** The frame of My List's bottom ad. */
val MyListBinding.shimmerLayoutBottom: FrameLayout
    get() = androidx.core.view.ViewCompat.requireViewById(root, R.id.shimmerLayoutBottom)

/**
 * A new Lazy on each access; viewModel is read on its first value, not when the Lazy is made.
 */
val MyListFragment.viewModelLazy: Lazy<NavigationViewModel>
    get() = lazy { viewModel }

/**
 * Weak keys: a view model's flow goes with it, and first access makes an empty (loading) state.
 */
private val bannerStates = WeakHashMap<NavigationViewModel, MutableStateFlow<CollectionState<*>>>()

/** Whether My List's bottom ad shows (true/false), empty once handled. */
val NavigationViewModel.bannerState: MutableStateFlow<CollectionState<*>>
    get() = bannerStates.getOrPut(this) { MutableStateFlow(DataState()) }

package app.renvitix

import com.zenvovia.liveshort.ixdatra.goodreels.presentation.renvitix.RenviTixActivity
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

/**
 * Supplies one view-model dependency by kind: 0 the default factory, 1 the store, anything else
 * the creation extras.
 */
class ViewModelSource(val activity: RenviTixActivity, val kind: Int) : Lambda<Any>(0), Function0<Any> {

    override fun invoke(): Any {
        return when (kind) {
            0 -> activity.defaultViewModelProviderFactory
            1 -> activity.viewModelStore
            else -> activity.defaultViewModelCreationExtras
        }
    }
}

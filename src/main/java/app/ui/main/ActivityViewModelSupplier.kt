package app.ui.main

import com.zenvovia.liveshort.ixdatra.goodreels.presentation.main.MainActivity
import kotlin.jvm.internal.Lambda

class ActivityViewModelSupplier(
    @JvmField
    val activity: MainActivity,
    @JvmField
    val index: Int
) : Lambda<Any?>(0), () -> Any? {
    /**
     * Index selects which activity ViewModel source is supplied; any index other than 0 or 1
     * returns the creation extras.
     */
    override fun invoke(): Any? = when (this.index) {
        //HasDefaultViewModelProviderFactory::defaultViewModelProviderFactory
        0 -> activity.defaultViewModelProviderFactory

        //ViewModelStoreOwner::viewModelStore
        1 -> activity.viewModelStore

        //HasDefaultViewModelProviderFactory::defaultViewModelCreationExtras
        else -> activity.defaultViewModelCreationExtras
    }
}

package extras

import androidx.lifecycle.viewmodel.CreationExtras

/** No view-model creation extras. */
object EmptyExtras {
    @JvmField
    val INSTANCE: CreationExtras = CreationExtras.Empty
}

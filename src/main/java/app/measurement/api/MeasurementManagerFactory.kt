package app.measurement.api

import android.adservices.measurement.MeasurementManager
import android.content.Context
import kotlin.jvm.internal.Lambda

class MeasurementManagerFactory(
    val context: Context,
    val type: Int
) : Lambda<MeasurementManagerClient>(1), (Context) -> MeasurementManagerClient {
    
    /**
     * The caller argument is ignored; the Context given at construction is the one used.
     */
    override fun invoke(caller: Context): MeasurementManagerClient {
        when (type) {
            0 -> {
                // Only type 0 yields a working client; every other type throws.
                return MeasurementManagerImpl(MeasurementManager.get(context))
            }
            1 -> throw RuntimeException("Stub!")
            else -> throw RuntimeException("Stub!")
        }
    }
}

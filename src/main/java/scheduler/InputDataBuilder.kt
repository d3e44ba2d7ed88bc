package scheduler

import androidx.work.Data

/**
 * Builds a work's input Data. put takes the value first and the key second, as its callers write.
 */
class InputDataBuilder {
    private val builder = Data.Builder()

    /**
     * A value type that Data cannot store makes Data.Builder.put throw IllegalArgumentException.
     */
    fun put(value: Any?, key: String) = apply { builder.put(key, value) }

    fun build(): Data = builder.build()
}

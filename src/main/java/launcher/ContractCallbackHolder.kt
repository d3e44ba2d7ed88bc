package launcher

import androidx.activity.result.contract.ActivityResultContract

/**
 * Pairs an activity result contract with the listener registered for it.
 */
class ContractCallbackHolder(val contract: ActivityResultContract<*, *>, val callback: ResultListener)

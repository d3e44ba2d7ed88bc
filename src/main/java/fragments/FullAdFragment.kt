package fragments

import app.base.BaseFragment
import app.ui.binding.FullAdBinding
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * A full-screen native ad page, filled or cleared by AdLoadCallback (kind 2); isAdLoading marks a
 * request in flight.
 */
class FullAdFragment : BaseFragment<FullAdBinding>() {
    /**
     * Set while an ad request is in flight.
     */
    var isAdLoading = false
    /**
     * Starts with retryCount 0. retryCount is read-only, so a retry needs a new FullAdState.
     */
    val adState = MutableStateFlow(FullAdState())

    override fun createBinding(): FullAdBinding = FullAdBinding.inflate(layoutInflater)
}

/** The page's load state: a failure stores retryCount + 1 in loadState. */
class FullAdState(val retryCount: Int = 0) {
    val loadState = MutableStateFlow(0)
}

package tb

import kotlinx.coroutines.CancellationException

/**
 * kotlinx.coroutines' flow-abort exception (internal there): a collector
 * that needs no more values throws it to stop the upstream flow; [owner] is that collector.
 */
class AbortFlowException(@JvmField val owner: Any) : CancellationException("Flow was aborted, no more elements needed")

package coroutine

import coroutinecontext.CoroutineContext
import coroutinescope.CoroutineLauncher
import coroutinescope.CoroutineScope

class CoroutineScopeCloseable(override val coroutineContext: CoroutineContext) : AutoCloseable, CoroutineScope {
    override fun close() = CoroutineLauncher.cancel(coroutineContext, null)
}

package app.collection

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import java.util.UUID
import kotlin.jvm.internal.Lambda

/**
 * Shared zero-argument callback: most kinds resolve the default view model factory
 * of an owner, the others run work manager and constraint tracking cleanups.
 */
class DefaultFactoryProvider(val kind: Int, val value: Any?, val owner: Any?) :
    Lambda<Any?>(0), () -> Any? {

    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                // The owner's factory wins when the lazily resolved owner provides one; resolving
                // the Lazy here may create that owner on first call.
                val factory = (owner as Lazy<*>).value.let { it as? HasDefaultViewModelProviderFactory }?.defaultViewModelProviderFactory
                if (factory != null) {
                    return factory
                }
                // Kind 0 falls back to the collection fragment's own factory, so value must be a
                // MyCollectionFragment.
                return (this.value as MyCollectionFragment).defaultViewModelProviderFactory
            }
            1 -> {
                val factory = (owner as Lazy<*>).value.let { it as? HasDefaultViewModelProviderFactory }?.defaultViewModelProviderFactory
                if (factory != null) {
                    return factory
                }
                return (this.value as HasDefaultViewModelProviderFactory).defaultViewModelProviderFactory
            }
            2 -> {
                val factory = (owner as Lazy<*>).value.let { it as? HasDefaultViewModelProviderFactory }?.defaultViewModelProviderFactory
                if (factory != null) {
                    return factory
                }
                return (this.value as HasDefaultViewModelProviderFactory).defaultViewModelProviderFactory
            }
            3 -> {
                val tracker = (this.value as q2.c_2).a
                val listener = owner as q2.a
                // Removal and the emptiness check share one lock so a concurrent add cannot slip
                // in between them.
                synchronized(tracker.c) {
                    // Stop tracking once the last listener is gone.
                    if (tracker.d.remove(listener) && tracker.d.isEmpty()) {
                        // Runs only when this listener was actually present and was the last one;
                        // removing an unknown listener changes nothing.
                        tracker.d()
                    }
                }
                return Unit
            }
            4 -> {
                val factory = (owner as Lazy<*>).value.let { it as? HasDefaultViewModelProviderFactory }?.defaultViewModelProviderFactory
                if (factory != null) {
                    return factory
                }
                return (this.value as HasDefaultViewModelProviderFactory).defaultViewModelProviderFactory
            }
            5 -> {
                val factory = (owner as Lazy<*>).value.let { it as? HasDefaultViewModelProviderFactory }?.defaultViewModelProviderFactory
                if (factory != null) {
                    return factory
                }
                return (this.value as HasDefaultViewModelProviderFactory).defaultViewModelProviderFactory
            }
            6 -> {
                val factory = (owner as Lazy<*>).value.let { it as? HasDefaultViewModelProviderFactory }?.defaultViewModelProviderFactory
                if (factory != null) {
                    return factory
                }
                return (this.value as HasDefaultViewModelProviderFactory).defaultViewModelProviderFactory
            }
            7 -> {
                val workManager = this.value as l2.o_2
                val id = owner as UUID
                val workDatabase = workManager.d
                // The cancel work runs inside the database call passed to s, before rescheduling
                // below sees the result.
                workDatabase.s(u2.b_2(0, workManager, id))
                // Rescheduling runs after the database change, so the scheduler sees the state
                // left by the cancel.
                l2.g_2.b(workManager.c, workManager.d, workManager.f)
                return Unit
            }
            8 -> {
                val workManager = this.value as l2.o_2
                val name = owner as String
                val workDatabase2 = workManager.d
                workDatabase2.s(u2.a(workDatabase2, name, workManager, 1))
                l2.g_2.b(workManager.c, workManager.d, workManager.f)
                return Unit
            }
            9 -> {
                val factory = (owner as Lazy<*>).value.let { it as? HasDefaultViewModelProviderFactory }?.defaultViewModelProviderFactory
                if (factory != null) {
                    return factory
                }
                return (this.value as HasDefaultViewModelProviderFactory).defaultViewModelProviderFactory
            }
            10 -> {
                val factory = (owner as Lazy<*>).value.let { it as? HasDefaultViewModelProviderFactory }?.defaultViewModelProviderFactory
                if (factory != null) {
                    return factory
                }
                return (this.value as HasDefaultViewModelProviderFactory).defaultViewModelProviderFactory
            }
            else -> {
                val factory = (owner as Lazy<*>).value.let { it as? HasDefaultViewModelProviderFactory }?.defaultViewModelProviderFactory
                if (factory != null) {
                    return factory
                }
                return (this.value as HasDefaultViewModelProviderFactory).defaultViewModelProviderFactory
            }
        }
    }
}

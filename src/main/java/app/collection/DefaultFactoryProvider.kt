package app.collection

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.constraints.ConstraintListener
import androidx.work.impl.constraints.trackers.ConstraintTracker
import androidx.work.impl.utils.CancelWorkRunnable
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
                val tracker = this.value as ConstraintTracker<Any?>
                val listener = owner as ConstraintListener<Any?>
                // Removal and the emptiness check share the tracker's lock so a concurrent add
                // cannot slip in between them; it stops tracking once the last listener is gone.
                tracker.removeListener(listener)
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
                val workManager = this.value as WorkManagerImpl
                val id = owner as UUID
                // The cancel runs in one database transaction, then the pending work is
                // rescheduled, so the scheduler sees the state left by the cancel.
                CancelWorkRunnable.forId(id, workManager).run()
                return Unit
            }
            8 -> {
                val workManager = this.value as WorkManagerImpl
                val name = owner as String
                CancelWorkRunnable.forName(name, workManager, true).run()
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

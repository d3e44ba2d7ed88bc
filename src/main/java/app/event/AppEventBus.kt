package app.event

import org.greenrobot.eventbus.EventBus

/**
 * The app's event bus: one shared helper over greenrobot's default EventBus. Every post is sticky,
 * so a subscriber that registers after the post still gets the event; subscribers remove it with
 * [removeStickyEvent] once handled.
 */
class AppEventBus {
    private val bus: EventBus = EventBus.getDefault()

    fun register(subscriber: Any) {
        // This guards against double registration, which EventBus rejects with an exception.
        if (!bus.isRegistered(subscriber)) bus.register(subscriber)
    }

    fun unregister(subscriber: Any) {
        bus.unregister(subscriber)
    }

    fun post(event: AppEvent) {
        // The last event of each class is kept and replayed to later subscribers until it is
        // removed.
        bus.postSticky(event)
    }

    fun removeStickyEvent(event: AppEvent) {
        bus.removeStickyEvent(event)
    }

    companion object {
        @JvmField
        @Volatile
        var instance: AppEventBus? = null

        @JvmStatic
        fun getInstance(): AppEventBus? {
            // Double-checked locking: instance is volatile, so other threads only see a fully
            // built bus.
            if (instance == null) {
                synchronized(AppEventBus::class.java) {
                    if (instance == null) instance = AppEventBus()
                }
            }
            return instance
        }

        /**
         * getInstance always sets instance before returning, so !! cannot throw.
         */
        fun register(subscriber: Any) = getInstance()!!.register(subscriber)

        fun unregister(subscriber: Any) = getInstance()!!.unregister(subscriber)

        fun post(event: AppEvent) = getInstance()!!.post(event)

        fun removeStickyEvent(event: AppEvent) = getInstance()!!.removeStickyEvent(event)
    }
}

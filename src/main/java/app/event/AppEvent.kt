package app.event

/**
 * Marker for everything posted on the app's event bus ([AppEventBus]).
 */
interface AppEvent

/**
 * Implemented by the base screens, whose onEvent is the bus subscriber method.
 */
interface EventSubscriber {
    /**
     * One method takes every event type, so implementations tell events apart by their class.
     * Because posts are sticky, this may receive an event posted before registering.
     */
    fun onEvent(event: AppEvent)
}

/** Network connectivity changed; posted by the connectivity receiver. */
class ConnectionEvent(val connected: Boolean) : AppEvent

/** My List should go back to its history tab and reload. */
class RefreshEvent : AppEvent

/** The user state changed; My List clears and resets its lists. */
class UserStateEvent : AppEvent

/** History should reload. */
class ResetEvent : AppEvent

/** Cached list data should be dropped. */
class ClearDataEvent : AppEvent

/** The saved collection changed. */
class CollectionChangedEvent : AppEvent

/** Playback state changed. */
class PlaybackEvent : AppEvent

/** The player started playing a drama. */
class PlayStartedEvent : AppEvent

/** The For You feed should reload its current drama. */
class ReloadPlayEvent : AppEvent

/** Back to the home screen. */
class BackHomeEvent : AppEvent

/** Back was pressed on a screen. */
class BackPressedEvent : AppEvent

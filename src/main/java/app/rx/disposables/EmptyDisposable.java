package app.rx.disposables;

import queues.FusedQueue;
import subscriptions.Subscription;

/**
 * Always empty: poll returns null, clear and dispose do nothing, and offer always throws.
 */
public enum EmptyDisposable implements FusedQueue, Subscription {
    INSTANCE,
    NEVER;

    @Override
    public final void clear() {
    }

    @Override
    public final boolean offer(Object obj) {
        throw new UnsupportedOperationException("Should not be called!");
    }

    @Override
    public final Object poll() {
        return null;
    }

    @Override // subscriptions.Subscription
    public final void dispose() {
    }
}

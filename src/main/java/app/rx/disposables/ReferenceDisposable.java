package app.rx.disposables;

import java.util.concurrent.atomic.AtomicReference;

import subscriptions.Subscription;

/**
 * Dispose swaps in DISPOSED and disposes the held value once; repeat calls do nothing.
 */
public final class ReferenceDisposable extends AtomicReference implements Subscription {
    private static final long serialVersionUID = -754898800686245608L;

    @Override // subscriptions.Subscription
    public final void dispose() {
        DisposableState.dispose(this);
    }
}

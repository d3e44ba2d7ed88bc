package app.rx.disposables;

import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.rxjava3.disposables.Disposable;

/**
 * Dispose swaps in DISPOSED and disposes the held value once; repeat calls do nothing.
 */
public final class ReferenceDisposable extends AtomicReference implements Disposable {
    private static final long serialVersionUID = -754898800686245608L;

    @Override // Disposable
    public final void dispose() {
        DisposableState.dispose(this);
    }

    @Override
    public final boolean isDisposed() {
        return get() == DisposableState.DISPOSED;
    }
}

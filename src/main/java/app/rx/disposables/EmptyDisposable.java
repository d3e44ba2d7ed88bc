package app.rx.disposables;

import io.reactivex.rxjava3.operators.QueueDisposable;

/**
 * Always empty: poll returns null, clear and dispose do nothing, and offer always throws.
 */
public enum EmptyDisposable implements QueueDisposable<Object> {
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
    public final boolean offer(Object v1, Object v2) {
        throw new UnsupportedOperationException("Should not be called!");
    }

    @Override
    public final boolean isEmpty() {
        return true;
    }

    @Override
    public final int requestFusion(int mode) {
        return mode & ASYNC;
    }

    @Override
    public final boolean isDisposed() {
        return this == INSTANCE;
    }

    @Override
    public final Object poll() {
        return null;
    }

    @Override // Disposable
    public final void dispose() {
    }
}

package app.rx.disposables;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.exceptions.ProtocolViolationException;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;

public enum DisposableState implements Disposable {
    DISPOSED;

    /**
     * Swaps in DISPOSED and disposes whatever it replaced. Returns false if already disposed, so a
     * previous value is disposed at most once.
     */
    public static boolean dispose(AtomicReference atomicReference) {
        Disposable previous;
        Disposable subscription = (Disposable) atomicReference.get();
        DisposableState disposed = DISPOSED;
        // The plain read skips the atomic swap when the reference is already disposed.
        if (subscription == disposed || (previous = (Disposable) atomicReference.getAndSet(disposed)) == disposed) {
            return false;
        }
        if (previous != null) {
            previous.dispose();
        }
        return true;
    }

    /**
     * Installs the new value without disposing the old one. Once the reference holds DISPOSED, the
     * incoming value is disposed and false is returned.
     */
    public static boolean replace(AtomicReference atomicReference, Disposable subscription) {
        Disposable current;
        while (true) {
            current = (Disposable) atomicReference.get();
            if (current == DISPOSED) {
                break;
            } else if (atomicReference.compareAndSet(current, subscription)) {
                return true;
            }
        }
        if (subscription != null) {
            subscription.dispose();
            return false;
        }
        return false;
    }

    /**
     * Accepts only into an empty slot. Otherwise the new value is disposed, and the conflict is
     * reported unless the reference is DISPOSED.
     */
    public static boolean set(AtomicReference atomicReference, Disposable subscription) {
        Objects.requireNonNull(subscription, "d is null");
        do {
            if (atomicReference.compareAndSet(null, subscription)) {
                return true;
            }
        } while (atomicReference.get() == null);
        subscription.dispose();
        if (atomicReference.get() != DISPOSED) {
            RxJavaPlugins.onError(new ProtocolViolationException("Disposable already set!"));
            return false;
        }
        return false;
    }

    @Override // Disposable
    public final void dispose() {
    }

    @Override
    public final boolean isDisposed() {
        return true;
    }
}

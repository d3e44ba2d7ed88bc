package app.rx.disposables;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

import exceptions.ShortPlayAdapter;
import hooks.ErrorHooks;
import subscriptions.Subscription;

public enum DisposableState implements Subscription {
    DISPOSED;

    /**
     * Swaps in DISPOSED and disposes whatever it replaced. Returns false if already disposed, so a
     * previous value is disposed at most once.
     */
    public static boolean dispose(AtomicReference atomicReference) {
        Subscription previous;
        Subscription subscription = (Subscription) atomicReference.get();
        DisposableState disposed = DISPOSED;
        // The plain read skips the atomic swap when the reference is already disposed.
        if (subscription == disposed || (previous = (Subscription) atomicReference.getAndSet(disposed)) == disposed) {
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
    public static boolean replace(AtomicReference atomicReference, Subscription subscription) {
        Subscription current;
        while (true) {
            current = (Subscription) atomicReference.get();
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
    public static boolean set(AtomicReference atomicReference, Subscription subscription) {
        Objects.requireNonNull(subscription, "d is null");
        do {
            if (atomicReference.compareAndSet(null, subscription)) {
                return true;
            }
        } while (atomicReference.get() == null);
        subscription.dispose();
        if (atomicReference.get() != DISPOSED) {
            ErrorHooks.report(new ShortPlayAdapter("Disposable already set!"));
            return false;
        }
        return false;
    }

    @Override // subscriptions.Subscription
    public final void dispose() {
    }
}

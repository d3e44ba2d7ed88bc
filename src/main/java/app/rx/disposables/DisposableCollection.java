package app.rx.disposables;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.exceptions.CompositeException;
import io.reactivex.rxjava3.exceptions.Exceptions;
import io.reactivex.rxjava3.internal.util.ExceptionHelper;
import io.reactivex.rxjava3.internal.util.OpenHashSet;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Kind 0 keeps members in a LinkedList; any other kind uses an open-addressed OpenHashSet. Once
 * the volatile flag is set it is never cleared, and later additions are disposed at once.
 */
public final class DisposableCollection implements Disposable {
    public Object resources;
    public volatile boolean disposed;
    public final int kind;

    public DisposableCollection(int kind) {
        this.kind = kind;
    }

    /**
     * Disposes every Disposable in the table and skips empty slots. Failures are collected so
     * one throw does not stop the rest. A single error is rethrown wrapped; two or more are
     * rethrown as CompositeException.
     */
    public static void disposeAll(OpenHashSet<Disposable> set) {
        if (set == null) {
            return;
        }
        Object[] keys = set.keys();
        List errors = null;
        for (Object key : keys) {
            if (key instanceof Disposable) {
                try {
                    ((Disposable) key).dispose();
                } catch (Throwable th) {
                    Exceptions.throwIfFatal(th);
                    if (errors == null) {
                        errors = new ArrayList();
                    }
                    errors.add(th);
                }
            }
        }
        if (errors != null) {
            if (errors.size() != 1) {
                throw new CompositeException(errors);
            }
            throw ExceptionHelper.wrapOrThrow((Throwable) errors.get(0));
        }
    }

    public final boolean add(Disposable subscription) {
        switch (this.kind) {
            case 0:
                // The unlocked check avoids taking the lock after disposal. It is repeated inside
                // the lock because dispose may run between the two checks.
                if (!this.disposed) {
                    synchronized (this) {
                        if (!this.disposed) {
                            LinkedList linkedList = (LinkedList) this.resources;
                            if (linkedList == null) {
                                linkedList = new LinkedList();
                                this.resources = linkedList;
                            }
                            linkedList.add(subscription);
                            return true;
                        }
                    }
                }
                // Reached only once disposed: the caller's subscription is disposed here instead
                // of being kept.
                subscription.dispose();
                return false;
            default:
                if (!this.disposed) {
                    synchronized (this) {
                        if (!this.disposed) {
                            OpenHashSet<Disposable> set = (OpenHashSet<Disposable>) this.resources;
                            if (set == null) {
                                // Starting capacity is the next power of two above 15. Here 32 -
                                // 28 = 4, so there are 16 slots, mask 15 and maxSize 12.
                                int shift = 32 - Integer.numberOfLeadingZeros(15);
                                int capacity = 1 << shift;
                                set = new OpenHashSet<>(capacity);
                                this.resources = set;
                            }
                            set.add(subscription);
                            return true;
                        }
                    }
                }
                subscription.dispose();
                return false;
        }
    }

    @Override
    public final boolean isDisposed() {
        return this.disposed;
    }

    @Override // Disposable
    public final void dispose() {
        switch (this.kind) {
            case 0:
                if (!this.disposed) {
                    List resourceList;
                    List errors;
                    synchronized (this) {
                        if (this.disposed) {
                            return;
                        }
                        // The resources are detached under the lock and disposed outside it, so
                        // member dispose calls never run while this monitor is held.
                        this.disposed = true;
                        resourceList = (LinkedList) this.resources;
                        errors = null;
                        this.resources = null;
                    }
                    if (resourceList != null) {
                        for (Disposable subscription : (List<Disposable>) resourceList) {
                            try {
                                subscription.dispose();
                            } catch (Throwable th) {
                                Exceptions.throwIfFatal(th);
                                if (errors == null) {
                                    errors = new ArrayList();
                                }
                                errors.add(th);
                            }
                        }
                        // Same error handling as disposeAll: one error is rethrown wrapped,
                        // several as CompositeException.
                        if (errors != null) {
                            if (errors.size() != 1) {
                                throw new CompositeException(errors);
                            }
                            throw ExceptionHelper.wrapOrThrow((Throwable) errors.get(0));
                        }
                    }
                }
                return;
            default:
                if (!this.disposed) {
                    OpenHashSet<Disposable> set;
                    synchronized (this) {
                        if (this.disposed) {
                            return;
                        }
                        this.disposed = true;
                        set = (OpenHashSet<Disposable>) this.resources;
                        this.resources = null;
                    }
                    disposeAll(set);
                }
                return;
        }
    }

    /**
     * Removes without disposing. Returns false if the collection is disposed, has no resources
     * yet, or does not hold the subscription.
     */
    public final boolean remove(Disposable subscription) {
        boolean removedFromSet;
        boolean removedFromList = true;
        switch (this.kind) {
            case 0:
                if (!this.disposed) {
                    synchronized (this) {
                        if (!this.disposed) {
                            LinkedList linkedList = (LinkedList) this.resources;
                            if (linkedList == null || !linkedList.remove(subscription)) {
                                removedFromList = false;
                            }
                        } else {
                            removedFromList = false;
                        }
                    }
                } else {
                    removedFromList = false;
                }
                return removedFromList;
            default:
                if (!this.disposed) {
                    synchronized (this) {
                        if (this.disposed) {
                            removedFromSet = false;
                        } else {
                            OpenHashSet<Disposable> set = (OpenHashSet<Disposable>) this.resources;
                            if (set == null) {
                                removedFromSet = false;
                            } else {
                                // open addressing: spread the hash, then probe linearly
                                Object[] keys = set.keys();
                                int mask = keys.length - 1;
                                // Multiplies by the Fibonacci hashing constant and folds the high
                                // half down, so nearby hash codes spread across the mask.
                                int hash = subscription.hashCode() * (-1640531527);
                                int index = (hash ^ (hash >>> 16)) & mask;
                                Object key = keys[index];
                                // An empty home slot means the subscription is absent.
                                if (key == null) {
                                    removedFromSet = false;
                                } else if (key.equals(subscription)) {
                                    set.remove(subscription);
                                    removedFromSet = true;
                                } else {
                                    removedFromSet = true;
                                    do {
                                        // Linear probing wraps through the mask and stops at the
                                        // first empty slot. It relies on the table always keeping
                                        // one slot free.
                                        index = (index + 1) & mask;
                                        key = keys[index];
                                        if (key == null) {
                                            removedFromSet = false;
                                            break;
                                        }
                                    } while (!key.equals(subscription));
                                    if (removedFromSet) {
                                        set.remove(subscription);
                                    }
                                }
                            }
                        }
                    }
                } else {
                    removedFromSet = false;
                }
                return removedFromSet;
        }
    }

    /**
     * Disposes only after a successful removal, so a subscription this collection does not hold is
     * left untouched.
     */
    public final boolean delete(Disposable subscription) {
        switch (this.kind) {
            case 0:
                if (remove(subscription)) {
                    subscription.dispose();
                    return true;
                }
                return false;
            default:
                if (remove(subscription)) {
                    subscription.dispose();
                    return true;
                }
                return false;
        }
    }
}

package app.rx.disposables;

import errors.ErrorGuard;
import exceptions.AggregateException;
import listeners.NativeDismissListener;
import subscriptions.Subscription;
import util.ErrorWrapper;
import util.ResourceSet;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Kind 0 keeps members in a LinkedList; any other kind uses an open-addressed ResourceSet. Once
 * the volatile flag is set it is never cleared, and later additions are disposed at once.
 */
public final class DisposableCollection implements Subscription {
    public Object resources;
    public volatile boolean disposed;
    public final int kind;

    public DisposableCollection(int i) {
        this.kind = i;
    }

    /**
     * Disposes every Subscription in the table and skips empty slots. Failures are collected so
     * one throw does not stop the rest. A single error is rethrown wrapped; two or more are
     * rethrown as AggregateException.
     */
    public static void disposeAll(ResourceSet set) {
        if (set == null) {
            return;
        }
        Object[] objArr = set.keys;
        List list = null;
        for (Object obj : objArr) {
            if (obj instanceof Subscription) {
                try {
                    ((Subscription) obj).dispose();
                } catch (Throwable th) {
                    ErrorGuard.check(th);
                    if (list == null) {
                        list = new ArrayList();
                    }
                    list.add(th);
                }
            }
        }
        if (list != null) {
            if (list.size() != 1) {
                throw new AggregateException(list);
            }
            throw ErrorWrapper.wrap((Throwable) list.get(0));
        }
    }

    public final boolean add(Subscription subscription) {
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
                            ResourceSet set = (ResourceSet) this.resources;
                            if (set == null) {
                                // Starting capacity is the next power of two above 15. Here 32 -
                                // 28 = 4, so there are 16 slots, mask 15 and maxSize 12.
                                int shift = 32 - Integer.numberOfLeadingZeros(15);
                                int capacity = 1 << shift;
                                set = new ResourceSet();
                                set.mask = capacity - 1;
                                set.maxSize = (int) (capacity * 0.75f);
                                set.keys = new Object[capacity];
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

    @Override // subscriptions.Subscription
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
                        for (Subscription subscription : (List<Subscription>) resourceList) {
                            try {
                                subscription.dispose();
                            } catch (Throwable th) {
                                ErrorGuard.check(th);
                                if (errors == null) {
                                    errors = new ArrayList();
                                }
                                errors.add(th);
                            }
                        }
                        // Same error handling as disposeAll: one error is rethrown wrapped,
                        // several as AggregateException.
                        if (errors != null) {
                            if (errors.size() != 1) {
                                throw new AggregateException(errors);
                            }
                            throw ErrorWrapper.wrap((Throwable) errors.get(0));
                        }
                    }
                }
                return;
            default:
                if (!this.disposed) {
                    ResourceSet set;
                    synchronized (this) {
                        if (this.disposed) {
                            return;
                        }
                        this.disposed = true;
                        set = (ResourceSet) this.resources;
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
    public final boolean remove(Subscription subscription) {
        boolean z;
        boolean z2 = true;
        switch (this.kind) {
            case 0:
                if (!this.disposed) {
                    synchronized (this) {
                        if (!this.disposed) {
                            LinkedList linkedList = (LinkedList) this.resources;
                            if (linkedList == null || !linkedList.remove(subscription)) {
                                z2 = false;
                            }
                        } else {
                            z2 = false;
                        }
                    }
                } else {
                    z2 = false;
                }
                return z2;
            default:
                if (!this.disposed) {
                    synchronized (this) {
                        if (this.disposed) {
                            z = false;
                        } else {
                            ResourceSet set = (ResourceSet) this.resources;
                            if (set == null) {
                                z = false;
                            } else {
                                // open addressing: spread the hash, then probe linearly
                                Object[] objArr = set.keys;
                                int mask = set.mask;
                                // Multiplies by the Fibonacci hashing constant and folds the high
                                // half down, so nearby hash codes spread across the mask.
                                int hash = subscription.hashCode() * (-1640531527);
                                int index = (hash ^ (hash >>> 16)) & mask;
                                Object obj = objArr[index];
                                // An empty home slot means the subscription is absent.
                                if (obj == null) {
                                    z = false;
                                } else if (obj.equals(subscription)) {
                                    set.removeAt(objArr, index, mask);
                                    z = true;
                                } else {
                                    z = true;
                                    do {
                                        // Linear probing wraps through the mask and stops at the
                                        // first empty slot. It relies on the table always keeping
                                        // one slot free.
                                        index = (index + 1) & mask;
                                        obj = objArr[index];
                                        if (obj == null) {
                                            z = false;
                                            break;
                                        }
                                    } while (!obj.equals(subscription));
                                    if (z) {
                                        set.removeAt(objArr, index, mask);
                                    }
                                }
                            }
                        }
                    }
                } else {
                    z = false;
                }
                return z;
        }
    }

    /**
     * Disposes only after a successful removal, so a subscription this collection does not hold is
     * left untouched.
     */
    public final boolean delete(Subscription subscription) {
        switch (this.kind) {
            case 0:
                if (remove(subscription)) {
                    ((NativeDismissListener) subscription).dispose();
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

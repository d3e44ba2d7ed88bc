package app.ixdatra;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.f1_2;

import app.base.BaseFragment;

/**
 * Hilt-style fragment base that wraps its context for injection and injects once.
 */
public abstract class HiltBaseFragment<T extends e2.a> extends BaseFragment<T> implements t9.b_2 {
    public r9.h componentContext;
    public boolean hasRetainedContext;
    public volatile r9.f_2 componentManager;
    public final Object componentManagerLock = new Object();
    /**
     * Guards injection so that repeated onAttach calls do not inject again.
     */
    public boolean injected = false;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initComponentContext();
        if (!injected) {
            injected = true;
            ((FragmentEntryPoint) i()).getClass();
            ((ForYouFragment2) this).getClass();
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        r9.h hVar = this.componentContext;
        // Fails if a later attach brings a different activity, since the wrapped context is bound
        // to the first one.
        android.support.v4.media.session.e_2.c(hVar == null || r9.f_2.b(hVar) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentContext();
        if (!this.injected) {
            this.injected = true;
            ((FragmentEntryPoint) i()).getClass();
            ((ForYouFragment2) this).getClass();
        }
    }

    /**
     * Returns the wrapped context; null only when detached and no context was retained.
     */
    @Override
    public final Context getContext() {
        if (super.getContext() == null && !this.hasRetainedContext) {
            return null;
        }
        initComponentContext();
        return this.componentContext;
    }

    @Override
    public final f1_2 getDefaultViewModelProviderFactory() {
        return r7.b_2.d(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Double-checked lock: componentManager is volatile, so other threads see it only fully built.
     */
    @Override
    public final Object i() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = new r9.f_2(this);
                }
            }
        }
        return this.componentManager.i();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Inflated views receive the wrapped context so they share this fragment's component.
        return onGetLayoutInflater.cloneInContext(new r9.h(onGetLayoutInflater, this));
    }

    /**
     * Created once; later calls keep the first context even after reattach.
     */
    public final void initComponentContext() {
        if (this.componentContext == null) {
            Context context = super.getContext();
            this.componentContext = new r9.h(context, this);
            this.hasRetainedContext = com.facebook.appevents.j_2.h(super.getContext());
        }
    }
}

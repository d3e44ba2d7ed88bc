package app.collection;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import app.jalrinia.ViewModelFactories;
import app.hilt.FragmentComponentManager;
import app.hilt.FragmentContextWrapper;
import app.hilt.GeneratedComponentHolder;

/**
 * App-specific base Fragment for myCollection.
 *
 * <p>Provides Hilt component support and supports Hilt ViewModels if used.</p>
 */
public abstract class BaseFragment<T extends ViewBinding>
        extends app.base.BaseFragment<T> implements GeneratedComponentHolder {

    /**
     * Volatile so that the double-checked creation in generatedComponent hands a fully built
     * manager to other threads.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();

    public FragmentContextWrapper componentContext;
    public boolean contextInjected;
    /**
     * Set by whichever onAttach overload runs first, so the injector check runs once even when
     * both overloads are called.
     */
    public boolean injectedOnAttach = false;

    @Override
    public final void onAttach(Context ctx) {
        super.onAttach(ctx);
        this.ensureContext();
        if (!injectedOnAttach) {
            injectedOnAttach = true;
            // Nothing is injected; the component and the fragment type are only checked.
            GeneratedInjector injector = (GeneratedInjector) this.generatedComponent();
            MyCollectionFragment fragment = (MyCollectionFragment) this;
            injector.getClass();
        }
    }

    @SuppressWarnings("deprecation")
    @Override
    public final void onAttach(Activity act) {
        super.onAttach(act);
        // The check fails unless no wrapper exists yet or the wrapper wraps this same activity. A
        // fragment attached to a second activity would otherwise keep the old wrapper.
        dagger.hilt.internal.Preconditions.checkState(
                componentContext == null || FragmentComponentManager.findActivity(componentContext) == act,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained."
        );
        this.ensureContext();
        if (!injectedOnAttach) {
            injectedOnAttach = true;
            // Nothing is injected; the component and the fragment type are only checked.
            GeneratedInjector injector = (GeneratedInjector) this.generatedComponent();
            MyCollectionFragment fragment = (MyCollectionFragment) this;
            injector.getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The clone uses the fragment's wrapper context, so views inflated through it get that
        // context.
        return inflater.cloneInContext(
                new FragmentContextWrapper(inflater, this)
        );
    }

    @Override
    public final Context getContext() {
        // Returns null before attach. Otherwise it builds the wrapper on first use and returns the
        // wrapper instead of the base context.
        if (super.getContext() == null && !this.contextInjected) {
            return null;
        }
        ensureContext();
        return this.componentContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The default factory is passed through as the fallback.
        return ViewModelFactories.getFragmentFactory(
                this, super.getDefaultViewModelProviderFactory());
    }

    public final void ensureContext() {
        if (componentContext == null) {
            Context base = super.getContext();
            componentContext = new FragmentContextWrapper(base, this);
            contextInjected = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        // The outer check skips the lock once the manager exists. The inner check stops two
        // threads from both creating one.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }
}

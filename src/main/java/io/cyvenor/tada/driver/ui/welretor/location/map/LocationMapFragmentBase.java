/*
 * Attaches a Hilt fragment component to a map fragment built on SupportMapFragment and injects the
 * fragment once, on its first attach. componentManager lazily creates and caches a single
 * FragmentComponentManager. On attach, a context wrapper bound to this fragment is created once
 * and then served by getContext. Layout inflaters are cloned onto a new wrapper, so views are
 * inflated through a context that refers back to this fragment.
 */
package io.cyvenor.tada.driver.ui.welretor.location.map;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.gms.maps.SupportMapFragment;

public abstract class LocationMapFragmentBase extends SupportMapFragment implements GeneratedComponentManagerHolder {
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return this.componentManager().generatedComponent();
    }

    @Override
    public final FragmentComponentManager componentManager() {
        // Double-checked locking: the recheck under the lock and the volatile field ensure only
        // one manager is created, even with racing callers.
        if (this.cachedComponentManager == null) {
            Object lock = this.componentManagerLock;
            synchronized (lock) {
                if (this.cachedComponentManager == null) {
                    this.cachedComponentManager = this.createComponentManager();
                }
            }
        }

        return this.cachedComponentManager;
    }

    protected void injectFragment() {
        // Both onAttach overloads call this, and the framework's onAttach(Context) can also reach
        // onAttach(Activity), so the flag keeps injection to one run.
        if (!injected) {
            injected = true;
            ((LocationMapFragmentInjector) this.generatedComponent()).injectLocationMapFragment((LocationMapFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    private final Object componentManagerLock = new Object();

    private volatile FragmentComponentManager cachedComponentManager;

    private boolean injected = false;

    @Override
    public Context getContext() {
        // Before the first attach the fix flag is still false, so a null host context yields null.
        // Once a wrapper exists and the fix is disabled, the stored wrapper is returned even after
        // the host context becomes null.
        if (super.getContext() == null && !fragmentGetContextFixDisabled) {
            return null;
        } else {
            createContextWrapperIfNeeded();
            return contextWrapper;
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    private ContextWrapper contextWrapper;

    private boolean fragmentGetContextFixDisabled;

    private void createContextWrapperIfNeeded() {
        // The wrapper is built once per fragment instance and reused by later attaches, which is
        // why onAttach(Activity) checks that it belongs to the same activity.
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            fragmentGetContextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        createContextWrapperIfNeeded();
        injectFragment();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Each call wraps the inflater just obtained instead of reusing contextWrapper, and the
        // clone inflates views through that new wrapper.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = contextWrapper;
        // A wrapper created for an earlier attach must belong to the same activity
        Preconditions.checkState(
                wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments "
                        + "should not be retained.");
        createContextWrapperIfNeeded();
        injectFragment();
    }
}

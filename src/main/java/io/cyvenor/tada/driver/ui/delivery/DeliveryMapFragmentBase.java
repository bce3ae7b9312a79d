/*
 * Wires Hilt injection into DeliveryMapFragment, a Google Maps SupportMapFragment. Either onAttach
 * overload builds a context wrapper tied to this fragment and injects fields once. getContext and
 * the layout inflater hand out wrapped contexts, so views and lookups reach the fragment's
 * component. One lazily created component manager serves injection and view-model creation.
 */
package io.cyvenor.tada.driver.ui.delivery;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.gms.maps.SupportMapFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/**
 * Map fragment base that injects DeliveryMapFragment fields on attach and hands out a wrapped
 * context instead of the host one.
 */
public abstract class DeliveryMapFragmentBase extends SupportMapFragment
        implements GeneratedComponentManagerHolder {

    /**
     * Built from the first attached context by ensureContextWrapper and never reset in this class.
     */
    private ContextWrapper contextWrapper;

    private boolean injected;
    /**
     * Read from the attached context; when true, getContext keeps returning the old wrapper after
     * the fragment loses its host context.
     */
    private boolean contextFixDisabled;

    private volatile FragmentComponentManager componentManagerInstance;

    private final Object componentLock = new Object();

    @Override
    public Context getContext() {
        // While detached this returns null, as a plain Fragment would, unless the fix was found
        // disabled at attach time; the wrapper then already exists and is handed back.
        if (super.getContext() == null && !contextFixDisabled) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    private void ensureContextWrapper() {
        if (contextWrapper == null) {
            // Both values come from super.getContext, so the wrapper wraps the real host context
            // rather than this class's own override.
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    protected void inject() {
        // Set before injecting, so the second of two onAttach calls on one attach injects nothing.
        if (!injected) {
            injected = true;
            ((DeliveryMapFragmentComponent) generatedComponent())
                    .injectDeliveryMapFragment(((DeliveryMapFragment) UnsafeCasts.unsafeCast(this)));
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflated views get a context that wraps the inflater's, so they too can reach this
        // fragment's component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final FragmentComponentManager componentManager() {
        // The unlocked test keeps later calls cheap; the second test inside the lock stops two
        // first callers from each creating a manager.
        if (componentManagerInstance == null) {
            synchronized (componentLock) {
                if (componentManagerInstance == null) {
                    componentManagerInstance = createComponentManager();
                }
            }
        }
        return componentManagerInstance;
    }

    /** Expose the fragment to {@link DefaultViewModelFactories#getFragmentFactory}. */
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(
                this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Context context) {
        // The framework's onAttach(Context) calls onAttach(Activity) when there is a host
        // activity, so both overrides can run on one attach; the existing wrapper and the injected
        // flag make the second run do nothing.
        super.onAttach(context);
        ensureContextWrapper();
        inject();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // A fragment attached again to a different activity would keep a wrapper for the old one,
        // so this throws IllegalStateException in that case.
        Preconditions.checkState(
                contextWrapper == null
                        || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");

        ensureContextWrapper();
        inject();
    }
}

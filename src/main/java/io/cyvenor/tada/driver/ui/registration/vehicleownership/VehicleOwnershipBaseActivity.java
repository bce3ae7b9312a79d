/*
 * Wires Dagger Hilt injection into the vehicle ownership registration screen. The constructor
 * registers a listener that calls injectActivity once a context exists. injectActivity injects
 * through the component held by a lazily created ActivityComponentManager, and a flag keeps it to
 * one run. The same manager's SavedStateHandleHolder is linked to view model creation extras in
 * onCreate and cleared in onDestroy.
 */
package io.cyvenor.tada.driver.ui.registration.vehicleownership;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import io.cyvenor.tada.driver.ui.registration.BaseRegistrationActivity;

public abstract class VehicleOwnershipBaseActivity extends BaseRegistrationActivity implements GeneratedComponentManagerHolder {

    /**
     * Lazily initialized so that it is not created in the constructor.
     */
    private volatile ActivityComponentManager cachedComponentManager;

    /**
     * Used only to serialise manager creation in componentManager().
     */
    private final Object componentManagerLock = new Object();

    /**
     * Set first, so a repeated context callback skips the component call. It is not reset
     * afterwards.
     */
    private boolean injected = false;

    /**
     * Null unless the application is a GeneratedComponentManager, so onDestroy may find nothing to
     * clear.
     */
    private SavedStateHandleHolder savedStateHandleHolder;

    /**
     * Package-private, so subclasses must live in this package. The instance must be a
     * RegistrationVehicleOwnershipActivity, or injectActivity's cast throws.
     */
    VehicleOwnershipBaseActivity() {
        registerContextListener();
    }

    // Injects this activity once a context is available.
    private void registerContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                VehicleOwnershipBaseActivity.this.injectActivity();
            }
        });
    }

    private void initSavedStateHandle() {
        // Only a holder that reports itself invalid receives the extras.
        if (getApplication() instanceof GeneratedComponentManager && (savedStateHandleHolder = componentManager().getSavedStateHandleHolder()).isInvalid()) {
            savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
        }
    }

    /**
     * Create the {@link ActivityComponentManager} for this activity.
     */
    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    /**
     * Inject this Activity. Gets the generated component and passes itself to it to perform
     * the injection, at most once.
     */
    protected void injectActivity() {
        if (!injected) {
            injected = true;
            ((VehicleOwnershipActivityComponent) generatedComponent())
                    .injectRegistrationVehicleOwnershipActivity((RegistrationVehicleOwnershipActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt view models are built by the wrapping factory, and other view models by the
        // superclass factory.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initSavedStateHandle();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SavedStateHandleHolder holder = savedStateHandleHolder;
        if (holder != null) {
            holder.clear();
        }
    }

    @Override
    public final ActivityComponentManager componentManager() {
        // The volatile first check avoids locking after creation, and the locked recheck keeps
        // creation to a single manager.
        if (cachedComponentManager == null) {
            synchronized (componentManagerLock) {
                if (cachedComponentManager == null) {
                    cachedComponentManager = createComponentManager();
                }
            }
        }
        return cachedComponentManager;
    }
}

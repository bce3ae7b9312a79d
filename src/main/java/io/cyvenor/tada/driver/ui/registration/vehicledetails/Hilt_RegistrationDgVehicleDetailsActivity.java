/*
 * Injects RegistrationDgVehicleDetailsActivity through Hilt's activity component and hands view
 * model creation to Hilt. The constructor registers a context-available listener, so injection
 * runs inside super.onCreate, before the saved state holder is set up. The component manager is
 * built lazily on first use and shared by injection and generatedComponent. The saved state holder
 * is filled in onCreate and cleared in onDestroy.
 */
package io.cyvenor.tada.driver.ui.registration.vehicledetails;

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

/**
 * Hilt base of {@link RegistrationDgVehicleDetailsActivity}: injects the activity through the
 * activity component once a context is available.
 */
public abstract class Hilt_RegistrationDgVehicleDetailsActivity extends BaseRegistrationActivity implements GeneratedComponentManagerHolder {
    /**
     * Volatile so that the double-checked creation in componentManager publishes a fully built
     * manager to other threads.
     */
    private volatile ActivityComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    /**
     * Set before injecting, so a second context-available callback does not inject again.
     */
    private boolean injected = false;
    /**
     * Stays null when the application does not host Hilt components, which is why onDestroy checks
     * it.
     */
    private SavedStateHandleHolder savedStateHandleHolder;

    Hilt_RegistrationDgVehicleDetailsActivity() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    private void initSavedStateHandle() {
        // Only an application that holds Hilt components can supply the holder; an invalid holder
        // gets this activity's default creation extras.
        if (getApplication() instanceof GeneratedComponentManager) {
            savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
            if (savedStateHandleHolder.isInvalid()) {
                savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory builds Hilt view models and falls back to the default factory for all
        // others.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate dispatches the context-available listener, so injection is done before
        // the holder is read.
        super.onCreate(savedInstanceState);
        initSavedStateHandle();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }

    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    protected void inject() {
        if (!injected) {
            injected = true;
            ((RegistrationDgVehicleDetailsActivityComponent) generatedComponent()).injectRegistrationDgVehicleDetailsActivity(UnsafeCasts.<RegistrationDgVehicleDetailsActivity>unsafeCast(this));
        }
    }

    @Override
    public final ActivityComponentManager componentManager() {
        // The unlocked read is the fast path; the second check under the lock stops two threads
        // from each creating a manager.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }
}

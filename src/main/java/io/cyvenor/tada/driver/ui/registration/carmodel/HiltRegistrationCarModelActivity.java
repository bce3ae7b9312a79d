/*
 * Hooks the car model registration activity into Hilt injection. Its constructor registers a
 * context listener, which injects the activity once, when a context first appears. Injection uses
 * the component from a lazily built component manager, which is then shared. That manager also
 * hands out the saved-state holder. After the base onCreate, the holder is fetched and, if
 * invalid, receives the default view-model creation extras. onDestroy clears it. View models are
 * created through Hilt's activity factory, which wraps the default one from the superclass.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import androidx.activity.contextaware.OnContextAvailableListener;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import io.cyvenor.tada.driver.ui.registration.BaseRegistrationActivity;

public abstract class HiltRegistrationCarModelActivity extends BaseRegistrationActivity implements GeneratedComponentManagerHolder {
    /**
     * Volatile, so the manager assigned in the double-checked block of componentManager is visible
     * fully constructed to other threads.
     */
    private volatile ActivityComponentManager componentManagerInstance;
    private final Object componentManagerLock = new Object();
    /**
     * Ensures injectActivity injects members only once, even on repeated listener calls.
     */
    private boolean injected = false;
    /**
     * Left null when the application is not a GeneratedComponentManager; onDestroy tests for that.
     */
    private SavedStateHandleHolder savedStateHandle;

    HiltRegistrationCarModelActivity() {
        // Injection is deferred to the context callback because the component manager needs a
        // prepared activity.
        this.registerContextListener();
    }

    private void registerContextListener() {
        this.addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                HiltRegistrationCarModelActivity.this.injectActivity();
            }
        });
    }

    private void initSavedStateHandle() {
        if (this.getApplication() instanceof GeneratedComponentManager) {
            this.savedStateHandle = this.componentManager().getSavedStateHandleHolder();
            // Extras go only to an invalid holder; a valid holder keeps what it has.
            if (this.savedStateHandle.isInvalid()) {
                this.savedStateHandle.setExtras(this.getDefaultViewModelCreationExtras());
            }

        }
    }

    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    protected void injectActivity() {
        if (!this.injected) {
            // Set ahead of the component call, so a nested call during injection returns at once.
            this.injected = true;
            ((RegistrationCarModelComponent) this.generatedComponent()).injectRegistrationCarModelActivity(UnsafeCasts.unsafeCast(this));
        }

    }

    @Override
    public final Object generatedComponent() {
        return this.componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's activity factory receives the superclass factory as its fallback.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Placed after super.onCreate, so the base activity is created before the holder is
        // requested.
        this.initSavedStateHandle();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null if initSavedStateHandle found the application was not a component manager.
        if (this.savedStateHandle != null) {
            this.savedStateHandle.clear();
        }

    }

    @Override
    public final ActivityComponentManager componentManager() {
        // The unlocked read makes later calls lock-free; the recheck under the lock stops racing
        // threads from creating two managers.
        if (this.componentManagerInstance == null) {
            synchronized(this.componentManagerLock) {
                if (this.componentManagerInstance == null) {
                    this.componentManagerInstance = this.createComponentManager();
                }
            }
        }

        return this.componentManagerInstance;
    }
}

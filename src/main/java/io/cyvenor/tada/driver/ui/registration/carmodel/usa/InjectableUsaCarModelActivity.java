/*
 * Hooks Hilt and Dagger injection into a registration activity. The constructor registers a
 * context listener. Once the context exists, injectActivity gets the activity component from a
 * lazily created ActivityComponentManager and injects the concrete RegistrationUSACarModelActivity
 * through UsaCarModelActivityInjector. onCreate then gives the component's SavedStateHandleHolder
 * the default view-model creation extras, and onDestroy clears that holder. View models come from
 * a Hilt activity factory that wraps the superclass default factory.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.usa;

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

public abstract class InjectableUsaCarModelActivity extends BaseRegistrationActivity implements GeneratedComponentManagerHolder {

    /**
     * The constructor is package-private, so only classes in this package can extend it.
     * Registering here hooks up injection before any lifecycle callback of the activity runs.
     */
    InjectableUsaCarModelActivity() {
        registerContextListener();
    }

    // Injection runs once the activity's context becomes available.
    private void registerContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                injectActivity();
            }
        });
    }


    /**
     * This is set only when the application is a GeneratedComponentManager and stays null
     * otherwise, which is why onDestroy checks it.
     */
    private SavedStateHandleHolder savedStateHandleHolder;

    private void initSavedStateHandle() {
        // Without such an application there is no component to read the holder from, so the whole
        // step is skipped.
        if (getApplication() instanceof GeneratedComponentManager) {
            savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
            // Only an invalid holder receives the default creation extras; a valid holder keeps
            // what it already has.
            if (savedStateHandleHolder.isInvalid()) {
                savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The superclass factory is passed in as the delegate, so the Hilt factory wraps the
        // default one instead of replacing it.
        return DefaultViewModelFactories.getActivityFactory(
                this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    /**
     * The injected flag makes injection happen at most once even if the listener fires again. The
     * flag is set before the call, so an injection that throws is not retried.
     */
    protected void injectActivity() {
        if (!injected) {
            injected = true;
            // The component must implement this package's injector interface; otherwise the cast
            // fails with ClassCastException.
            UsaCarModelActivityInjector fragmentInjector = (UsaCarModelActivityInjector) generatedComponent();
            // The cast treats this as RegistrationUSACarModelActivity, the subclass the injector
            // expects.
            fragmentInjector.injectRegistrationUSACarModelActivity(
                    UnsafeCasts.<RegistrationUSACarModelActivity>unsafeCast(this));
        }
    }

    /**
     * This is an overridable hook; componentManager calls it at most once per activity.
     */
    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    /**
     * The field is volatile so that a manager published by one thread is seen fully built by
     * others in the double-checked lock below.
     */
    private volatile ActivityComponentManager activityComponentManager;

    @Override
    public final ActivityComponentManager componentManager() {
        // The unlocked check skips the lock once the manager exists. The second check inside the
        // lock stops two racing threads from each creating a manager.
        if (activityComponentManager == null) {
            synchronized (componentManagerLock) {
                if (activityComponentManager == null) {
                    activityComponentManager = createComponentManager();
                }
            }
        }
        return activityComponentManager;
    }

    private final Object componentManagerLock = new Object();
    private boolean injected;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This needs the application and the view-model creation extras, so it runs after
        // super.onCreate rather than in the constructor.
        initSavedStateHandle();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The holder is null when initSavedStateHandle skipped setup because the application was
        // not a GeneratedComponentManager.
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }

}

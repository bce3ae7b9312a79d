/*
 * Base class that fills ShowBalanceEarnedActivity's injected members through Hilt. The constructor
 * registers a context-available listener, and androidx fires it inside ComponentActivity.onCreate,
 * so inject() runs before the subclass's onCreate code continues. Both inject() and
 * initSavedStateHandle get their component from an ActivityComponentManager that
 * componentManager() builds once. The SavedStateHandleHolder is linked in onCreate and cleared in
 * onDestroy.
 */
package io.cyvenor.tada.driver.ui.showbalanceearned;

import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.internal.GeneratedComponentManagerHolder;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.internal.UnsafeCasts;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import androidx.activity.contextaware.OnContextAvailableListener;

import app.ui.base.BaseActivity;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

public abstract class Hilt_ShowBalanceEarnedActivity extends BaseActivity implements GeneratedComponentManagerHolder {
    /**
     * Built on first use by componentManager(); volatile so that the double-checked lock hands
     * other threads a fully built manager.
     */
    private volatile ActivityComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    /**
     * Keeps inject() to a single run per instance.
     */
    private boolean injected = false;
    /**
     * Stays null unless the application is a Hilt component manager, which is why onDestroy checks
     * it.
     */
    private SavedStateHandleHolder savedStateHandleHolder;

    Hilt_ShowBalanceEarnedActivity() {
        registerInjectListener();
    }

    private void registerInjectListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                Hilt_ShowBalanceEarnedActivity.this.inject();
            }
        });
    }

    private void initSavedStateHandle() {
        // Only a Hilt application can supply the holder; in any other application no holder is
        // attached.
        if (getApplication() instanceof GeneratedComponentManager) {
            savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
            // An invalid holder is given the activity's default ViewModel creation extras before
            // any ViewModel uses it.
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
        // Lets Hilt ViewModels be created here, with the superclass factory as the fallback.
        return DefaultViewModelFactories.getActivityFactory(
         this,
         super.getDefaultViewModelProviderFactory());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // By this point super.onCreate has fired the context listener, so members are already
        // injected.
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
        // The flag is set before the call, so a repeat call is ignored.
        if (!injected) {
            injected = true;
            ((ShowBalanceEarnedActivityComponent) generatedComponent()).injectShowBalanceEarnedActivity(UnsafeCasts.<ShowBalanceEarnedActivity>unsafeCast(this));
        }
    }

    @Override
    public final ActivityComponentManager componentManager() {
        // The check is repeated inside the lock because another thread may have built the manager
        // while this one waited.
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

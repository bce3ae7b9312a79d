/*
 * Lazily builds one Hilt ActivityComponentManager per activity and uses its component to inject a
 * SplashActivity once. That injection runs from a context-available listener registered in the
 * constructor. After super.onCreate it fetches the manager's SavedStateHandleHolder and fills in
 * the default view-model creation extras when the holder is invalid. onDestroy then clears that
 * holder. View models come from Hilt's activity factory wrapped around the superclass factory, and
 * the instance must really be a SplashActivity because inject casts this to that type.
 */
package io.cyvenor.tada.driver.ui;

import app.ui.base.BaseActivity;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import androidx.activity.contextaware.OnContextAvailableListener;

/**
 * Base of {@link SplashActivity} that owns its component manager and injects its members.
 */
public abstract class HiltSplashActivity extends BaseActivity implements dagger.hilt.internal.GeneratedComponentManagerHolder {

    /**
     * Volatile so that the double-checked read in componentManager sees a fully built manager from
     * any thread.
     */
    private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManagerInstance;

    private final Object componentManagerLock = new Object();

    /**
     * Guards inject so that a repeated call does not inject the fields a second time.
     */
    private boolean injected = false;

    private SavedStateHandleHolder savedStateHandleHolder;

    /**
     * Package-private, so only classes in this package can extend it; registering here puts the
     * listener in place before the context becomes available.
     */
    HiltSplashActivity() {
        registerContextListener();
    }

    private void registerContextListener() {
        addOnContextAvailableListener(
                new OnContextAvailableListener() {

                    @Override
                    public void onContextAvailable(@NonNull Context context) {
                        inject();
                    }
                });
    }

    private void initSavedStateHandles() {
        Application app = getApplication();
        // Only an application carrying a Hilt GeneratedComponentManager yields a holder; otherwise
        // it stays null, which is why onDestroy checks for null.
        if (app instanceof dagger.hilt.internal.GeneratedComponentManager) {
            savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
            if (savedStateHandleHolder.isInvalid()) {
                savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @NonNull
    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @NonNull
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @CallSuper
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initSavedStateHandles();
    }

    @CallSuper
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }

    /**
     * Creates the component manager of this activity.
     */
    protected dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
        return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
    }

    /**
     * Injects the members of this activity once.
     */
    protected void inject() {
        if (!injected) {
            // The flag is set before the component call, so a re-entrant call returns at once; the
            // cast throws ClassCastException if the component does not implement
            // SplashActivityComponent.
            injected = true;
            ((SplashActivityComponent) (this.generatedComponent())).injectSplashActivity(dagger.hilt.internal.UnsafeCasts.<SplashActivity>unsafeCast(this));
        }
    }

    @Override
    public final dagger.hilt.android.internal.managers.ActivityComponentManager componentManager() {
        if (componentManagerInstance == null) {
            // The lock plus the second null check make createComponentManager run only once, even
            // if two threads both pass the first check.
            synchronized (componentManagerLock) {
                if (componentManagerInstance == null) {
                    componentManagerInstance = createComponentManager();
                }
            }
        }
        return componentManagerInstance;
    }
}

/*
 * Attaches a Hilt activity component to the location search activity and injects the activity
 * once, when its context first becomes available. componentManager lazily builds and caches a
 * single ActivityComponentManager, and injection, the saved-state holder and the ViewModel factory
 * all reach the component through it. onCreate prepares the saved-state holder after
 * super.onCreate, and onDestroy clears it.
 */
package io.cyvenor.tada.driver.ui.welretor.location.search;

import app.ui.base.BaseActivity;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import androidx.activity.contextaware.OnContextAvailableListener;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class LocationSearchActivityBase extends BaseActivity implements GeneratedComponentManagerHolder {
    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return this.componentManager().generatedComponent();
    }

    @Override
    public final ActivityComponentManager componentManager() {
        // Double-checked locking: the unlocked read skips the lock once a manager exists, and the
        // recheck under the lock stops two racing threads from both creating one; the volatile
        // field makes the write visible to other threads.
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

    private SavedStateHandleHolder savedStateHandleHolder;

    private void initSavedStateHandle() {
        // The holder is fetched only when the application is itself a component manager; otherwise
        // the field stays null and onDestroy skips clearing it.
        if (getApplication() instanceof GeneratedComponentManager) {
            savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
            if (savedStateHandleHolder.isInvalid()) {
                savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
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

    private final Object componentManagerLock = new Object();

    private volatile ActivityComponentManager cachedComponentManager;

    private boolean injected = false;

    LocationSearchActivityBase() {
        super();
        // Registering in the constructor means injection runs inside ComponentActivity's onCreate,
        // before this class's onCreate reaches initSavedStateHandle.
        registerContextListener();
    }

    private void registerContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                injectActivity();
            }
        });
    }

    protected void injectActivity() {
        // The flag keeps injection to one run even if this method is called again; the casts
        // assume this instance is a LocationSearchActivity and the component implements
        // LocationSearchActivityInjector.
        if (!injected) {
            injected = true;
            ((LocationSearchActivityInjector) this.generatedComponent()).injectLocationSearchActivity((LocationSearchActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}

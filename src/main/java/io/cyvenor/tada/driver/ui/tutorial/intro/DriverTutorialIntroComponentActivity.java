/*
 * Base for the intro tutorial screen that ties dependency injection into the activity lifecycle.
 * The constructor registers a context-available listener, so injectActivity runs once the activity
 * has a context. injectActivity obtains the component through a lazily built, cached component
 * manager and passes this activity to DriverTutorialIntroInjector. onCreate then attaches a
 * saved-state holder from that manager, and onDestroy clears it. View models are resolved through
 * an activity-scoped factory.
 */
package io.cyvenor.tada.driver.ui.tutorial.intro;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.internal.GeneratedComponentManagerHolder;

import dagger.hilt.internal.UnsafeCasts;

import app.ui.base.BaseActivity;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

public abstract class DriverTutorialIntroComponentActivity extends BaseActivity implements
        GeneratedComponentManagerHolder {
    /**
     * Read without the lock and written once under componentManagerLock; volatile makes the
     * finished manager visible across threads.
     */
    private volatile ActivityComponentManager componentManagerCache;

    private final Object componentManagerLock = new Object();

    private SavedStateHandleHolder savedStateHandleHolder;

    /**
     * Guard so a second context-available callback does not inject the fields again.
     */
    private boolean injected = false;

    DriverTutorialIntroComponentActivity() {
        registerContextListener();
    }

    /* Registers a {@link OnContextAvailableListener} to inject the Hilt component.*/
    private void registerContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                injectActivity();
            }
        });
    }

    private void initSavedStateHandle() {
        if (getApplication() instanceof GeneratedComponentManager) {
            savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
            // Extras are set only when the holder reports itself invalid, so a valid holder keeps
            // its current extras.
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
        return DefaultViewModelFactories.getActivityFactory(
                this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initSavedStateHandle();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null when the application was not a GeneratedComponentManager, so clearing is skipped
        // then.
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }

    /**
     * Creates a new instance of the component manager.
     */
    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    /**
     * Injects this activity's members through the generated component, only once.
     */
    protected void injectActivity() {
        if (!injected) {
            // Set before the call so a repeated callback cannot re-enter. The cast to
            // DriverTutorialIntroActivity is unchecked, so every subclass must be that activity.
            injected = true;
            ((DriverTutorialIntroInjector) generatedComponent()).injectDriverTutorialIntroActivity(
                    UnsafeCasts.<DriverTutorialIntroActivity>unsafeCast(this));
        }
    }

    @Override
    public final ActivityComponentManager componentManager() {
        // The first check skips the lock once the manager exists, and the second, inside the lock,
        // keeps racing threads from each creating one.
        if (componentManagerCache == null) {
            synchronized (componentManagerLock) {
                if (componentManagerCache == null) {
                    componentManagerCache = createComponentManager();
                }
            }
        }

        return componentManagerCache;
    }
}

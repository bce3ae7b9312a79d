/*
 * Binds the chat dialog activity to its Hilt activity component. Member injection is triggered by
 * a context-available listener added in the constructor and guarded by a flag, so it happens once.
 * The ActivityComponentManager is created lazily under a lock and reused for injection, the
 * ViewModel factory and saved-state setup. onCreate links the component's SavedStateHandleHolder,
 * and onDestroy releases it.
 */
package io.cyvenor.tada.driver.ui.chat;

import androidx.activity.contextaware.OnContextAvailableListener;
import app.ui.base.BaseActivity;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

public abstract class ChatDialogActivityBase extends BaseActivity implements GeneratedComponentManagerHolder {
    private volatile ActivityComponentManager componentManagerInstance;

    private final Object componentManagerLock = new Object();

    private SavedStateHandleHolder savedStateHandleHolder;

    /**
     * Keeps injectActivityOnce from injecting the same instance more than once.
     */
    private boolean injected = false;

    ChatDialogActivityBase() {
        registerContextListener();
    }

    // Members are injected as soon as the activity has a context.
    private final void registerContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                ChatDialogActivityBase.this.injectActivityOnce();
            }
        });
    }

    private final void initSavedStateHandle() {
        if (getApplication() instanceof GeneratedComponentManager) {
            SavedStateHandleHolder savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
            this.savedStateHandleHolder = savedStateHandleHolder;
            // Only an invalid holder receives this activity's default creation extras; a valid one
            // is left unchanged.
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
    public final ActivityComponentManager componentManager() {
        // The first check avoids locking after setup. The check repeated inside the lock prevents
        // a second manager from being created by a racing thread.
        if (this.componentManagerInstance == null) {
            Object obj = this.componentManagerLock;
            synchronized (obj) {
                if (this.componentManagerInstance == null) {
                    this.componentManagerInstance = createComponentManager();
                }
            }
        }
        return this.componentManagerInstance;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory defaultViewModelProviderFactory = super.getDefaultViewModelProviderFactory();
        // Passes super's factory to Hilt's activity factory so ViewModel creation goes through
        // this component.
        return DefaultViewModelFactories.getActivityFactory(this, defaultViewModelProviderFactory);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initSavedStateHandle();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SavedStateHandleHolder savedStateHandleHolder = this.savedStateHandleHolder;
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }

    protected ActivityComponentManager createComponentManager() {
        // Reached only once per instance, through componentManager. Overriding it changes which
        // manager backs the component.
        return new ActivityComponentManager(this);
    }

    protected void injectActivityOnce() {
        if (!this.injected) {
            // Setting the flag first means a re-entrant call during injection does nothing.
            this.injected = true;
            ((ChatDialogActivityComponent) generatedComponent()).injectChatDialogActivity(UnsafeCasts.unsafeCast(this));
        }
    }
}

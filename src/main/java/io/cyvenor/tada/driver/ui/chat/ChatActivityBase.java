/*
 * Links the chat activity to its Hilt activity component. A listener registered at construction
 * injects the activity's members when a context arrives. The component comes from one lazily
 * created ActivityComponentManager. onCreate attaches the component's SavedStateHandleHolder,
 * filling its extras when it is invalid, and onDestroy clears it. ViewModels come from the default
 * factory wrapped by Hilt.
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

public abstract class ChatActivityBase extends BaseActivity implements GeneratedComponentManagerHolder {
    /**
     * Volatile, so a manager published under the lock is seen fully constructed by threads that
     * read it without locking.
     */
    private volatile ActivityComponentManager componentManagerInstance;

    private final Object componentManagerLock = new Object();

    private SavedStateHandleHolder savedStateHandleHolder;

    private boolean injected = false;

    ChatActivityBase() {
        // Must happen in the constructor so the listener exists before the activity receives its
        // context.
        registerContextListener();
    }

    // Members are injected as soon as the activity has a context.
    private final void registerContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                ChatActivityBase.this.injectActivityOnce();
            }
        });
    }

    private final void initSavedStateHandle() {
        // Skipped when the Application is not a GeneratedComponentManager, which leaves the holder
        // null for onDestroy.
        if (getApplication() instanceof GeneratedComponentManager) {
            SavedStateHandleHolder savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
            this.savedStateHandleHolder = savedStateHandleHolder;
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
        // Double-checked locking yields exactly one manager per activity, even when threads race
        // on the first call.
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
    public androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        androidx.lifecycle.ViewModelProvider.Factory defaultViewModelProviderFactory = super.getDefaultViewModelProviderFactory();
        return DefaultViewModelFactories.getActivityFactory(this, defaultViewModelProviderFactory);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initSavedStateHandle();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A local copy with a null check covers the case where initSavedStateHandle never set the
        // holder.
        SavedStateHandleHolder savedStateHandleHolder = this.savedStateHandleHolder;
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }

    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    protected void injectActivityOnce() {
        if (!this.injected) {
            // Marked before the component call, so any repeat call returns at once instead of
            // injecting twice.
            this.injected = true;
            ((ChatActivityComponent) generatedComponent()).injectChatActivity(UnsafeCasts.unsafeCast(this));
        }
    }
}

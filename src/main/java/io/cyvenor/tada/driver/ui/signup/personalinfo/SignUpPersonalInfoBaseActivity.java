/*
 * Supplies Hilt injection for the personal-info sign-up activity through a lazily built
 * ActivityComponentManager. Construction registers a listener that injects members once the
 * context is available. onCreate prepares the SavedStateHandleHolder, and onDestroy clears it.
 * Injection, component lookup and saved-state setup all share the one manager, which is created on
 * first use.
 */
package io.cyvenor.tada.driver.ui.signup.personalinfo;

import app.ui.base.BaseActivity;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import androidx.activity.contextaware.OnContextAvailableListener;

public abstract class SignUpPersonalInfoBaseActivity extends BaseActivity implements GeneratedComponentManagerHolder {
    private SavedStateHandleHolder savedStateHandleHolder;
    private volatile ActivityComponentManager componentManagerInstance;
    private final Object componentManagerLock;
    private boolean injected;

    /**
     * The lock is assigned before the listener is registered, so it exists before any path can
     * reach componentManager.
     */
    SignUpPersonalInfoBaseActivity() {
        this.componentManagerLock = new Object();
        this.injected = false;
        this.registerInjectListener();
    }

    private void registerInjectListener() {
        this.addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                SignUpPersonalInfoBaseActivity.this.inject();
            }
        });
    }

    /**
     * Runs only when the Application is a Hilt GeneratedComponentManager. Otherwise the holder
     * stays null, and onDestroy's null check skips clearing it.
     */
    private void initSavedStateHandle() {
        if (this.getApplication() instanceof GeneratedComponentManager) {
            this.savedStateHandleHolder = this.componentManager().getSavedStateHandleHolder();
            if (this.savedStateHandleHolder.isInvalid()) {
                this.savedStateHandleHolder.setExtras(this.getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public final Object generatedComponent() {
        return this.componentManager().generatedComponent();
    }

    /**
     * Wraps the superclass factory in Hilt's activity factory, which falls back to that factory
     * for view models Hilt does not provide.
     */
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.initSavedStateHandle();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (this.savedStateHandleHolder != null) {
            this.savedStateHandleHolder.clear();
        }

    }

    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    /**
     * The injected flag turns repeated listener calls into no-ops, so members are injected at most
     * once per instance. The casts require the component to implement SignUpPersonalInfoComponent
     * and this object to be a SignUpPersonalInfoActivity.
     */
    protected void inject() {
        if (!this.injected) {
            this.injected = true;
            ((SignUpPersonalInfoComponent)this.generatedComponent()).injectSignUpPersonalInfoActivity(UnsafeCasts.unsafeCast(this));
        }

    }

    // Lazily creates the component manager using double-checked locking.
    @Override
    public final ActivityComponentManager componentManager() {
        // The volatile field lets the unlocked first check see a fully built manager. The second
        // check under the lock stops two threads from each creating one.
        if (this.componentManagerInstance == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManagerInstance == null) {
                    this.componentManagerInstance = this.createComponentManager();
                }
            }
        }

        return this.componentManagerInstance;
    }
}

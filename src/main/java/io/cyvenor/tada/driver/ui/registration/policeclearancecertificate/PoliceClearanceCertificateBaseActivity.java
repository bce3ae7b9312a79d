/*
 * Hilt base activity that injects RegistrationPoliceClearanceCertificateActivity once, when a
 * context becomes available, through a component manager that is created lazily and only once.
 * After super.onCreate, the saved-state holder is taken from that manager when the application is
 * a Hilt generated component. An invalid holder is given the default view model creation extras,
 * and the holder is cleared in onDestroy. The default ViewModel factory is wrapped by Hilt's
 * activity factory so Hilt-provided view models can be created.
 */
package io.cyvenor.tada.driver.ui.registration.policeclearancecertificate;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import io.cyvenor.tada.driver.ui.registration.BaseRegistrationActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt base that injects {@link RegistrationPoliceClearanceCertificateActivity} once a context is available.
 */
public abstract class PoliceClearanceCertificateBaseActivity extends BaseRegistrationActivity implements GeneratedComponentManagerHolder {
    /**
     * Volatile so that a manager assigned inside the lock in componentManager() is seen fully
     * built by threads that read it without the lock.
     */
    private volatile ActivityComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    /**
     * ComponentActivity dispatches context-available listeners during its onCreate, so the members
     * are injected within super.onCreate.
     */
    private final void registerContextListener() { this.addOnContextAvailableListener(
            new OnContextAvailableListener() {
                @Override
                public void onContextAvailable(Context context) {
                    injectMembersIfNeeded();
                }
            }
    ); }

    PoliceClearanceCertificateBaseActivity() {
        this.registerContextListener();
    }
    private SavedStateHandleHolder savedStateHandleHolder;

    private void initSavedStateHandle() {
        // With any other application the holder stays null, and onDestroy then skips clearing it.
        if (getApplication() instanceof GeneratedComponentManager) {
            SavedStateHandleHolder hiltSavedStateHandleHolder = this.componentManager().getSavedStateHandleHolder();
            this.savedStateHandleHolder = hiltSavedStateHandleHolder;
            // An invalid holder has no creation extras yet, so the default view model creation
            // extras are given before any view model reads them.
            if (hiltSavedStateHandleHolder.isInvalid()) {
                savedStateHandleHolder.setExtras(this.getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    protected void onCreate(Bundle bundle) { super.onCreate(bundle); initSavedStateHandle(); }
    protected ActivityComponentManager createComponentManager() { return new ActivityComponentManager(this);}
    @Override
    protected void onDestroy() { super.onDestroy(); if (this.savedStateHandleHolder != null) this.savedStateHandleHolder.clear(); }
    private boolean injected = false;
    /**
     * The flag is set before the inject call, so a second context-available callback does nothing.
     */
    protected void injectMembersIfNeeded() { if (!this.injected) {this.injected = true; ((RegistrationPoliceClearanceCertificateActivityInjector)this.generatedComponent()).injectRegistrationPoliceClearanceCertificateActivity(UnsafeCasts.<RegistrationPoliceClearanceCertificateActivity>unsafeCast(this));}}

    @Override
    public final Object generatedComponent() {
        return this.componentManager().generatedComponent();
    }

    /**
     * Double-checked creation: the unlocked null check avoids locking once the manager exists, and
     * the second check inside the lock stops two threads from each creating one.
     */
    @Override
    public final ActivityComponentManager componentManager() { if (this.componentManager == null) {synchronized(this.componentManagerLock) { if (this.componentManager == null) {this.componentManager = this.createComponentManager();} }}return this.componentManager;}

    /**
     * Wraps the superclass factory, keeping it for view models that Hilt does not provide.
     */
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() { return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory()); }
}

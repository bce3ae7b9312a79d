/*
 * Provides Hilt dependency injection for IssueTicketDetailActivity through an
 * ActivityComponentManager. The constructor registers a context listener that calls inject. inject
 * gets the generated component from the lazily created manager and passes it this activity, once.
 * onCreate fetches the manager's SavedStateHandleHolder, and onDestroy clears it. The default
 * view-model factory is wrapped by Hilt's activity factory. Threads share the manager through a
 * volatile field and a lock.
 */
package io.cyvenor.tada.driver.ui.issueticketdetail;

import app.ui.base.BaseActivity;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

/**
 * The concrete subclass must be IssueTicketDetailActivity, because inject casts this to that type.
 * The package-private constructor limits subclasses to this package.
 */
public abstract class IssueTicketDetailBaseActivity extends BaseActivity implements dagger.hilt.internal.GeneratedComponentManagerHolder {

    private final Object componentManagerLock = new Object();
    /**
     * Volatile, so a manager assigned inside the lock is seen fully built by threads on the
     * unlocked fast path.
     */
    private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManagerInstance;
    private dagger.hilt.android.internal.managers.SavedStateHandleHolder savedStateHandleHolder;
    /**
     * Set before the component call, so a later context callback, or a retry after a thrown
     * injection, does nothing.
     */
    private boolean injected = false;

    IssueTicketDetailBaseActivity() {
        this.registerContextListener();
    }

    private void registerContextListener() {
        // Injection runs once a context is attached to the activity.
        this.addOnContextAvailableListener(new androidx.activity.contextaware.OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                IssueTicketDetailBaseActivity.this.inject();
            }
        });
    }

    private void initSavedStateHandle() {
        // A holder is fetched only for a dagger.hilt.internal.GeneratedComponentManager application. Otherwise it stays null, and
        // onDestroy checks for that.
        if (this.getApplication() instanceof dagger.hilt.internal.GeneratedComponentManager) {
            this.savedStateHandleHolder = this.componentManager().getSavedStateHandleHolder();
            if (this.savedStateHandleHolder.isInvalid())
                this.savedStateHandleHolder.setExtras(this.getDefaultViewModelCreationExtras());
        }
    }

    @Override
    public final Object generatedComponent() {
        return this.componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory wraps the superclass factory, which remains the fallback for view models
        // that Hilt does not provide.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Runs after super.onCreate, which fires the context listener first, so the component
        // manager already exists here.
        this.initSavedStateHandle();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }

    protected dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
        return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
    }

    protected void inject() {
        if (!this.injected) {
            this.injected = true;
            ((IssueTicketDetailActivityComponent)this.generatedComponent()).injectIssueTicketDetailActivity((IssueTicketDetailActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public final dagger.hilt.android.internal.managers.ActivityComponentManager componentManager() {
        // Double-checked lazy creation of the component manager.
        if (this.componentManagerInstance == null) {
            Object lock = this.componentManagerLock;
            synchronized(lock) {
                if (this.componentManagerInstance == null) {
                    this.componentManagerInstance = this.createComponentManager();
                }
            }
        }

        return this.componentManagerInstance;
    }
}

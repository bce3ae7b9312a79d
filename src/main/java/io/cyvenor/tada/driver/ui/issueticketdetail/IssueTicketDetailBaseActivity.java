package io.cyvenor.tada.driver.ui.issueticketdetail;

import base.BaseActivity;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

/**
 * Base for IssueTicketDetailActivity only. inject() casts this to IssueTicketDetailActivity, so
 * any other subclass would fail that cast.
 */
public abstract class IssueTicketDetailBaseActivity extends BaseActivity implements P9.c_2 {

    private final Object componentManagerLock = new Object();
    private volatile M9.a_2 componentManagerInstance;
    private M9.i_2 savedStateHandleHolder;
    private boolean injected = false;

    /**
     * The listener is registered in the constructor so that it exists before any context is
     * attached.
     */
    IssueTicketDetailBaseActivity() {
        this.registerContextListener();
    }

    private void registerContextListener() {
        // Injection runs once a context is attached to the activity.
        this.addOnContextAvailableListener(new f.c_2() {
            @Override
            public void onContextAvailable(Context context) {
                IssueTicketDetailBaseActivity.this.inject();
            }
        });
    }

    private void initSavedStateHandle() {
        // A holder is fetched only for a P9.b_2 application. Otherwise it stays null, and
        // onDestroy checks for that.
        if (this.getApplication() instanceof P9.b_2) {
            this.savedStateHandleHolder = this.componentManager().getSavedStateHandleHolder();
            // Extras are set only when the holder reports itself invalid.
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
        return L9.a_2.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.initSavedStateHandle();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }

    protected M9.a_2 createComponentManager() {
        return new M9.a_2(this);
    }

    protected void inject() {
        // The flag keeps repeated context callbacks from injecting more than once.
        if (!this.injected) {
            this.injected = true;
            ((IssueTicketDetailActivityComponent)this.generatedComponent()).injectIssueTicketDetailActivity((IssueTicketDetailActivity) P9.e_2.unsafeCast(this));
        }
    }

    @Override
    public final M9.a_2 componentManager() {
        // Double-checked lazy creation of the component manager.
        if (this.componentManagerInstance == null) {
            Object lock = this.componentManagerLock;
            synchronized(lock) {
                // A racing thread rechecks here under the lock, so it cannot create a second
                // manager.
                if (this.componentManagerInstance == null) {
                    this.componentManagerInstance = this.createComponentManager();
                }
            }
        }

        return this.componentManagerInstance;
    }
}

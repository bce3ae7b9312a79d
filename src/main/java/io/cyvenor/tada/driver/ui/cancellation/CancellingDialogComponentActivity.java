/*
 * Ties a cancelling-dialog activity to its Hilt activity component. A listener added in the
 * constructor injects members once a context is available. componentManager creates the
 * ActivityComponentManager lazily and only once. onCreate binds the component's
 * SavedStateHandleHolder, giving it creation extras if it is invalid, and onDestroy clears it. The
 * per-instance injected flag and manager field are the state these paths share.
 */
package io.cyvenor.tada.driver.ui.cancellation;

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

public abstract class CancellingDialogComponentActivity extends BaseActivity implements GeneratedComponentManagerHolder {
    private volatile ActivityComponentManager componentManagerInstance;

    private final Object componentManagerLock = new Object();

    private SavedStateHandleHolder savedStateHandleHolder;

    /**
     * Ensures the component injects this activity no more than once per instance.
     */
    private boolean injected = false;

    CancellingDialogComponentActivity() {
        registerContextListener();
    }

    // Members are injected as soon as the activity has a context.
    private final void registerContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                CancellingDialogComponentActivity.this.injectActivityOnce();
            }
        });
    }

    private final void initSavedStateHandle() {
        if (getApplication() instanceof GeneratedComponentManager) {
            SavedStateHandleHolder savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
            this.savedStateHandleHolder = savedStateHandleHolder;
            // An invalid holder is given this activity's default ViewModel creation extras, so
            // saved-state handles can be built from them.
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
        // The unlocked read lets every later call return without synchronizing. The second read
        // under the lock keeps two threads from both creating a manager.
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
        return DefaultViewModelFactories.getActivityFactory(this, defaultViewModelProviderFactory);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, so the holder is set up only once the base activity has been
        // created.
        initSavedStateHandle();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SavedStateHandleHolder savedStateHandleHolder = this.savedStateHandleHolder;
        // The holder can be null when the Application is not a component manager, so clearing is
        // skipped in that case.
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }

    /**
     * Called at most once per instance, through componentManager. Subclasses may override it to
     * supply another manager.
     */
    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    protected void injectActivityOnce() {
        if (!this.injected) {
            // The flag flips before injection, so a nested call during injection cannot inject
            // again.
            this.injected = true;
            ((CancellingDialogActivityComponent) generatedComponent()).injectCancellingDialogActivity(UnsafeCasts.unsafeCast(this));
        }
    }
}

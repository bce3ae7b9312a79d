/*
 * Base for DrivingDetailActivity that connects it to Hilt's activity injection. A listener added
 * in the constructor calls inject when the context becomes available, and inject fetches the
 * component through a lazily created manager and fills fields at most once. After super.onCreate
 * the saved-state holder receives the default creation extras if it needs them, onDestroy clears
 * it, and view models are built through Hilt's activity factory.
 */
package io.cyvenor.tada.driver.ui.driving.drivingdetail;

import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import app.ui.base.BaseActivity;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class DrivingDetailBaseActivity extends BaseActivity
        implements GeneratedComponentManagerHolder {

    private SavedStateHandleHolder savedStateHandleHolder;

    /**
     * Checked once without the lock and again inside it, so concurrent first calls create only one
     * manager; volatile makes the finished object visible to all threads.
     */
    private volatile ActivityComponentManager componentManagerInstance;

    private final Object componentLock = new Object();

    /**
     * Flipped before the component is called, so neither a second context callback nor a failed
     * first attempt triggers another injection.
     */
    private boolean injected = false;

    DrivingDetailBaseActivity() {
        registerContextListener();
    }

    private void registerContextListener() {
        addOnContextAvailableListener(
                new OnContextAvailableListener() {
                    @Override
                    public void onContextAvailable(Context context) {
                        inject();
                    }
                });
    }

    private void initSavedStateHandle() {
        // Without a Hilt application no holder is fetched, and the null check in onDestroy then
        // skips clearing.
        if (getApplication() instanceof GeneratedComponentManager) {
            savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
            if (savedStateHandleHolder.isInvalid()) {
                savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    /**
     * The casts throw ClassCastException if this is not a DrivingDetailActivity or if the
     * component lacks the detail injection method.
     */
    protected void inject() {
        if (!injected) {
            injected = true;
            ((DrivingDetailActivityComponent) generatedComponent())
                    .injectDrivingDetailActivity(
                            ((DrivingDetailActivity) UnsafeCasts.unsafeCast(this)));
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final ActivityComponentManager componentManager() {
        if (componentManagerInstance == null) {
            synchronized (componentLock) {
                if (componentManagerInstance == null) {
                    componentManagerInstance = createComponentManager();
                }
            }
        }
        return componentManagerInstance;
    }

    /** Expose the activity to {@link DefaultViewModelFactories#getActivityFactory}. */
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hands the superclass factory to Hilt as the fallback for view models that Hilt does not
        // supply itself.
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
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }
}

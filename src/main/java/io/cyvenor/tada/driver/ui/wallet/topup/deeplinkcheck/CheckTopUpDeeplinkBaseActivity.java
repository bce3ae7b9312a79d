/*
 * Adds dependency injection and view-model setup for top-up deeplink check activities, built
 * directly on ComponentActivity instead of BaseActivity. A listener registered in the constructor
 * injects members when the context becomes available, through a component that a lazily created
 * manager provides. onCreate fetches the manager's saved-state holder only when the application is
 * a GeneratedComponentManager, and onDestroy clears that holder. The default view-model factory is
 * wrapped so view models are built through the injection graph.
 */
package io.cyvenor.tada.driver.ui.wallet.topup.deeplinkcheck;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import androidx.activity.ComponentActivity;

public abstract class CheckTopUpDeeplinkBaseActivity extends ComponentActivity implements GeneratedComponentManagerHolder {
  /**
   * Volatile so that threads reading without the lock see a completely built manager.
   */
  private volatile ActivityComponentManager activityComponentManager;

  private SavedStateHandleHolder savedStateHandleHolder;


  private final Object componentLock = new Object();

  private boolean injected = false;

  /**
   * Package-private constructor, so subclasses must be in this package; the listener exists before
   * onCreate signals that the context is available.
   */
  CheckTopUpDeeplinkBaseActivity() {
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

  private void initSavedStateHandle() {
    Application application = getApplication();

    // With any other application type the holder is never set, so the null check in onDestroy
    // skips clearing.
    if (application instanceof GeneratedComponentManager) {
        savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
        // Extras are set only on an invalid holder, and a valid one is left as is.
        if (savedStateHandleHolder.isInvalid()) {
            savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
        }
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    if (savedStateHandleHolder != null) {
        savedStateHandleHolder.clear();
    }
  }


  /**
   * Overridable hook for the manager; componentManager calls it under the lock, at most once per
   * instance.
   */
  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public final ActivityComponentManager componentManager() {
    // Double-checked locking takes the lock only while the manager is missing, and the inner check
    // stops two threads from both creating one.
    if (activityComponentManager == null) {
      synchronized (componentLock) {
        if (activityComponentManager == null) {
          activityComponentManager = createComponentManager();
        }
      }
    }
    return activityComponentManager;
  }

  // Injects the activity's members only once, when its context becomes available.
  protected void injectActivity() {
    if (!injected) {
      // The flag is set before the component call, so any later call returns at once; the cast
      // assumes this instance is a CheckTopUpDeeplinkActivity.
      injected = true;
      ((CheckTopUpDeeplinkComponent) generatedComponent()).injectCheckTopUpDeeplinkActivity(UnsafeCasts.<CheckTopUpDeeplinkActivity>unsafeCast(this));
    }
  }
}

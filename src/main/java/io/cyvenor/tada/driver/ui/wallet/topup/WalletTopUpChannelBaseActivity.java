/*
 * Supplies dependency injection and view-model setup for wallet top-up channel activities, on top
 * of BaseActivity. The constructor registers a listener that injects members once a context
 * exists, using a component from a lazily built manager. In onCreate the manager's saved-state
 * holder is fetched, but only if the application is a GeneratedComponentManager, and onDestroy
 * clears it. View models come from a factory that wraps the superclass default.
 */
package io.cyvenor.tada.driver.ui.wallet.topup;

import app.ui.base.BaseActivity;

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

public abstract class WalletTopUpChannelBaseActivity extends BaseActivity implements GeneratedComponentManagerHolder {
  /**
   * Volatile so the unlocked first check in componentManager sees a fully built manager that
   * another thread published.
   */
  private volatile ActivityComponentManager activityComponentManager;

  private SavedStateHandleHolder savedStateHandleHolder;

  private final Object componentLock = new Object();

  private boolean injected = false;

  /**
   * Package-private, so subclasses must be in this package; registering here puts the listener in
   * place before onCreate dispatches context availability.
   */
  WalletTopUpChannelBaseActivity() {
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

    // The holder stays null for any other application type, which is why onDestroy checks for null
    // before clearing.
    if (application instanceof GeneratedComponentManager) {
        savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
        // Extras are given only to an invalid holder; a valid holder keeps the extras it already
        // has.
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
   * Protected so a subclass can supply its own manager; componentManager calls it under the lock,
   * at most once per instance.
   */
  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public final ActivityComponentManager componentManager() {
    // Double-checked locking: the lock is taken only while no manager exists, and the inner check
    // stops a second thread from creating another.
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
      injected = true;
      ((WalletTopUpChannelComponent) generatedComponent()).injectWalletTopUpChannelActivity(UnsafeCasts.<WalletTopUpChannelActivity>unsafeCast(this));
    }
  }
}

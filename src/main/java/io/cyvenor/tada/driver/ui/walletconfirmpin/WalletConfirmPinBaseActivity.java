/*
 * Provides dependency injection and view-model setup for wallet PIN confirmation activities, on
 * top of BaseActivity. A listener registered in the constructor injects members once a context is
 * available, using a component from a manager that is created on first use. onCreate takes the
 * manager's saved-state holder when the application is a GeneratedComponentManager, giving it
 * default extras if invalid, and onDestroy clears it. The view-model factory wraps the superclass
 * default.
 */
package io.cyvenor.tada.driver.ui.walletconfirmpin;

import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import app.ui.base.BaseActivity;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class WalletConfirmPinBaseActivity extends BaseActivity implements GeneratedComponentManagerHolder {
  /**
   * Volatile so the lock-free first read in componentManager cannot see a partly built manager.
   */
  private volatile ActivityComponentManager activityComponentManager;

  private final Object componentLock = new Object();

  private boolean injected = false;

  private SavedStateHandleHolder savedStateHandleHolder;

  /**
   * Package-private, so subclasses must be in this package; the listener is registered before
   * onCreate dispatches context availability.
   */
  WalletConfirmPinBaseActivity() {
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

    // If the application is not a GeneratedComponentManager the holder stays null, and onDestroy
    // relies on that null check.
    if (application instanceof GeneratedComponentManager) {
      savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
      // Default extras go only to an invalid holder; a valid one is kept unchanged.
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
   * Subclasses may override this to supply a different manager; it is called under the lock, at
   * most once per instance.
   */
  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public final ActivityComponentManager componentManager() {
    // Double-checked locking: the lock is taken only while no manager exists, and the second check
    // keeps creation to a single manager.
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
      ((WalletConfirmPinComponent) generatedComponent()).injectWalletConfirmPinActivity(UnsafeCasts.<WalletConfirmPinActivity>unsafeCast(this));
    }
  }
}

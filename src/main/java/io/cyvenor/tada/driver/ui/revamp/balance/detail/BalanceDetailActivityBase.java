/*
 * Adds Hilt member injection and view-model support to BalanceDetailActivity. When the activity
 * gets its context during super.onCreate, the listener registered in the constructor calls
 * injectOnce. That method fetches the activity component from a lazily created
 * ActivityComponentManager and injects this instance. After injection, onCreate passes the default
 * view-model creation extras to the manager's SavedStateHandleHolder, and onDestroy clears that
 * holder. getDefaultViewModelProviderFactory wraps the parent factory with Hilt's activity
 * factory.
 */
package io.cyvenor.tada.driver.ui.revamp.balance.detail;

import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import app.ui.base.BaseActivity;

import androidx.activity.contextaware.OnContextAvailableListener;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

public abstract class BalanceDetailActivityBase extends BaseActivity implements GeneratedComponentManagerHolder {
  private final Object componentManagerLock = new Object();

  private volatile ActivityComponentManager componentManagerInstance;

  private SavedStateHandleHolder savedStateHandleHolder;

  /**
   * Flipped to true before injecting, so a later context-available callback returns without
   * injecting a second time.
   */
  private boolean injected = false;

  BalanceDetailActivityBase() {
    registerContextListener();
  }

  private void registerContextListener() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        injectOnce();
      }
    });
  }

  private void initSavedStateHandle() {
    // For an Application that is not a Hilt component holder, savedStateHandleHolder stays null,
    // and onDestroy then skips clearing it.
    if (getApplication() instanceof GeneratedComponentManager) {
      savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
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
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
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
    // Clear the SavedStateHandle holder
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.clear();
    }
  }

  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public final ActivityComponentManager componentManager() {
    // Double-checked locking: the volatile read skips the lock once the manager is set, and the
    // second check inside the lock prevents two threads from both creating one.
    if (componentManagerInstance == null) {
      synchronized (componentManagerLock) {
        if (componentManagerInstance == null) {
          componentManagerInstance = createComponentManager();
        }
      }
    }
    return componentManagerInstance;
  }

  // Injects the activity's members only on the first context availability
  protected void injectOnce() {
    if (!injected) {
      // The activity component must implement BalanceDetailActivityInjector, or the cast below
      // throws ClassCastException.
      injected = true;
      ((BalanceDetailActivityInjector) generatedComponent())
          .injectBalanceDetailActivity((BalanceDetailActivity) UnsafeCasts.unsafeCast(this));
    }
  }
}

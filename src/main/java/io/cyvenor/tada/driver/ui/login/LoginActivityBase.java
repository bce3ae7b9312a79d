/*
 * Connects the login activity to Hilt dependency injection. A listener registered in the
 * constructor runs a one-time field injection through the activity component, which
 * componentManager() creates lazily. onCreate then attaches the component's
 * SavedStateHandleHolder, and onDestroy clears it. ViewModels are created through Hilt's activity
 * factory, which wraps the default one.
 */
package io.cyvenor.tada.driver.ui.login;

import app.ui.base.BaseActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.internal.UnsafeCasts;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import androidx.activity.contextaware.OnContextAvailableListener;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

public abstract class LoginActivityBase extends BaseActivity implements GeneratedComponentManagerHolder {
  /**
   * Serves only as the monitor for the one-time creation in componentManager().
   */
  private final Object componentManagerLock = new Object();

  /**
   * Never reset, so each instance is injected at most once.
   */
  private boolean injected = false;

  /**
   * Stays null unless the application is a GeneratedComponentManager, which is why onDestroy
   * checks it.
   */
  private SavedStateHandleHolder savedStateHandleHolder;

  /**
   * Marked volatile so the double-checked read in componentManager() sees a fully built manager.
   */
  private volatile ActivityComponentManager activityComponentManager;

  LoginActivityBase() {
    // Registering here, before any lifecycle callback runs, ties injection to the first
    // context-available event without subclass code.
    registerContextListener();
  }

  private void registerContextListener() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        injectIfNeeded();
      }
    });
  }

  private void initSavedStateHandle() {
    // When the application is not a Hilt component manager, no holder is fetched.
    if (getApplication() instanceof GeneratedComponentManager) {
      savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
      // Extras are copied in only when the holder reports invalid; a valid holder keeps what it
      // has.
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
    ViewModelProvider.Factory defaultViewModelProviderFactory = super.getDefaultViewModelProviderFactory();
    return DefaultViewModelFactories.getActivityFactory(this, defaultViewModelProviderFactory);
  }

  @Override
  protected void onCreate(Bundle bundle) {
    super.onCreate(bundle);
    // Runs after super.onCreate returns, so savedStateHandleHolder is still null before this
    // point.
    initSavedStateHandle();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Skipped when initSavedStateHandle never set the holder.
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.clear();
    }
  }

  /**
   * Overridable factory; componentManager() calls it at most once per instance.
   */
  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  protected void injectIfNeeded() {
    if (!injected) {
      // The flag flips before the call, so an exception during injection is not retried on a later
      // callback; this must be a LoginActivity or the cast throws ClassCastException.
      injected = true;
      ((LoginActivityComponent) generatedComponent()).injectLoginActivity(((LoginActivity) UnsafeCasts.unsafeCast(this)));
    }
  }

  @Override
  public final ActivityComponentManager componentManager() {
    // The unlocked check skips the lock once the manager exists; the second check inside the lock
    // stops two threads from each creating one.
    if (activityComponentManager == null) {
      synchronized (componentManagerLock) {
        if (activityComponentManager == null) {
          activityComponentManager = createComponentManager();
        }
      }
    }
    return activityComponentManager;
  }
}

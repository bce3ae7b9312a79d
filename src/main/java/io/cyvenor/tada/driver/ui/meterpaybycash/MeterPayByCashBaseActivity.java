/*
 * Connects a MeterPayByCashActivity subclass to a Hilt activity component. A context-available
 * listener added in the constructor triggers injectActivity, which injects through
 * MeterPayByCashActivityInjector at most once. Everything that needs the component goes through
 * componentManager, which creates the ActivityComponentManager lazily under a lock. Saved-state
 * support is set up in onCreate, only for a generated-component application, and cleared in
 * onDestroy.
 */
package io.cyvenor.tada.driver.ui.meterpaybycash;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import app.ui.base.BaseActivity;

import androidx.activity.contextaware.OnContextAvailableListener;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

public abstract class MeterPayByCashBaseActivity extends BaseActivity implements GeneratedComponentManagerHolder {
  MeterPayByCashBaseActivity() {
    super();
    // Registration happens during construction, but the callback fires later, once a context
    // exists; fields are injected only then.
    _initHiltInternal();
  }

  // Injects the activity as soon as a context is available.
  private void _initHiltInternal() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        injectActivity();
      }
    });
  }

  private SavedStateHandleHolder savedStateHandleHolder;

  private void initSavedStateHandle() {
    // Skips holder setup entirely when the application is not a generated component manager,
    // leaving savedStateHandleHolder null.
    if (getApplication() instanceof GeneratedComponentManager) {
      savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
      // Extras are supplied only when the holder reports itself invalid; a valid holder is left
      // untouched.
      if (savedStateHandleHolder.isInvalid()) {
        savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  /**
   * volatile makes a manager published by one thread visible to the unsynchronized first check in
   * another.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  @Override
  public final ActivityComponentManager componentManager() {
    // The first check is lock-free for the common case; the second, under the lock, ensures only
    // one manager is ever created per activity.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's activity factory receives the superclass factory as its delegate.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Called after super.onCreate so the holder is read once the base activity is created.
    initSavedStateHandle();
  }

  @Override
  protected  void onDestroy() {
    super.onDestroy();
    // The holder may be null if onCreate found no generated-component application.
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.clear();
    }
  }

  protected void injectActivity() {
    if (!injected) {
      // Setting the flag first means any later call, including a repeated callback, does nothing.
      injected = true;
      ((MeterPayByCashActivityInjector) generatedComponent()).injectMeterPayByCashActivity(UnsafeCasts.<MeterPayByCashActivity>unsafeCast(this));
    }
  }
}

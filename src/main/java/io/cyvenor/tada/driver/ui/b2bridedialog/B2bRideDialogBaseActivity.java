/*
 * Serves as the base of B2bRideDialogActivity and ties it to an activity-level dependency
 * component. The constructor registers a listener, so once a context is attached injectOnce asks
 * the lazily built component to fill the activity's fields. After super.onCreate, a
 * SavedStateHandleHolder is taken from the component manager, and onDestroy clears it. View models
 * come from the factory that DefaultViewModelFactories wraps around the superclass default.
 */
package io.cyvenor.tada.driver.ui.b2bridedialog;

import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import app.ui.base.BaseActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.internal.UnsafeCasts;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import androidx.activity.contextaware.OnContextAvailableListener;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

public abstract class B2bRideDialogBaseActivity extends BaseActivity implements GeneratedComponentManagerHolder {
  /**
   * Volatile so the double-checked creation in componentManager() hands other threads a fully
   * built manager.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Set before injection runs, so a second context-available callback or a direct injectOnce call
   * does nothing.
   */
  private boolean injected = false;

  private SavedStateHandleHolder savedStateHandleHolder;

  B2bRideDialogBaseActivity() {
    registerContextAvailableListener();
  }

  // Members are injected as soon as a context is attached.
  private void registerContextAvailableListener() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
          @Override
          public void onContextAvailable(Context context) {
            injectOnce();
          }
    });
  }

  private void initSavedStateHandleHolder() {
    // Only an application that is itself a GeneratedComponentManager can supply the holder;
    // otherwise the field stays null, which onDestroy checks.
    if (getApplication() instanceof GeneratedComponentManager) {
        savedStateHandleHolder = 
            componentManager().getSavedStateHandleHolder();
      // A holder reported invalid gets the activity's default view model creation extras, and a
      // valid one is left unchanged.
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
    return DefaultViewModelFactories.getActivityFactory(this, 
        super.getDefaultViewModelProviderFactory());
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initSavedStateHandleHolder();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // The field is null when the application was not a GeneratedComponentManager, because
    // initSavedStateHandleHolder then skipped its assignment.
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.clear();
    }
  }

  @Override
  public final ActivityComponentManager componentManager() {
    // The outer check skips the lock once a manager exists, and the inner check stops two threads
    // that both saw null from each creating one.
    if (componentManager == null) {
        synchronized (componentManagerLock) {
          if (componentManager == null) {
              componentManager = createComponentManager();
          }
      }
    }
    return componentManager;
  }

  /**
   * Reached at most once per instance through componentManager(), and subclasses may override it
   * to return a different manager.
   */
  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  protected void injectOnce() {
    if (injected) {
      return;
    }
    // The flag is set before the call, so if injection throws, later callbacks do not retry; a
    // component that does not implement B2bRideDialogComponent makes the cast throw
    // ClassCastException.
    injected = true;
    ((B2bRideDialogComponent) generatedComponent()).injectB2bRideDialogActivity(UnsafeCasts.<B2bRideDialogActivity>unsafeCast(this));
  }
}

/*
 * Connects the verify-email activity to dependency injection and view-model creation. A
 * constructor-registered context-available listener calls injectActivity, which injects once
 * through the component from the lazily created manager. onCreate gives the manager's
 * saved-state-handle holder the default view-model creation extras, and onDestroy clears that
 * holder.
 */
package io.cyvenor.tada.driver.ui.setting.verifyemail;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;
import app.ui.base.BaseActivity;
import androidx.activity.contextaware.OnContextAvailableListener;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

/** Base activity that injects {@link VerifyEmailActivity} through its component once a context is available. */
public abstract class VerifyEmailActivityBase extends BaseActivity implements GeneratedComponentManagerHolder {

  /**
   * Null unless onCreate saw an application implementing GeneratedComponentManager, hence the
   * check in onDestroy.
   */
  private SavedStateHandleHolder savedStateHandleHolder;

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  private void initSavedStateHandles() {
    // Other application types never fetch the holder, so the field stays null.
    if (this.getApplication() instanceof GeneratedComponentManager) {
      savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
      // Extras go only to a holder reporting itself invalid.
      if (savedStateHandleHolder.isInvalid()) {
        savedStateHandleHolder.setExtras(this.getDefaultViewModelCreationExtras());
      }
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's activity factory wraps the superclass default factory passed in here.
    return DefaultViewModelFactories.getActivityFactory(this,
                  super.getDefaultViewModelProviderFactory());
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initSavedStateHandles();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    SavedStateHandleHolder holder = savedStateHandleHolder;
    if (holder != null) {
      holder.clear();
    }
  }

  VerifyEmailActivityBase() {
    super();
    // Registering at construction ties injection to the first context-available dispatch.
    registerContextListener();
  }

  private void registerContextListener() {
     addOnContextAvailableListener(
        new OnContextAvailableListener() {
          @Override
          public void onContextAvailable(Context context) {
            injectActivity();
          }
        });
  }

  protected void injectActivity() {
    // The flag is set before injecting, so a repeat or re-entrant call does nothing.
    if (!injected) {
      injected = true;
      ((VerifyEmailActivityComponent) generatedComponent())
          .injectVerifyEmailActivity(UnsafeCasts.<VerifyEmailActivity>unsafeCast(this));
    }
  }

  private volatile ActivityComponentManager cachedComponentManager;

  private final Object componentLock = new Object();

  @Override
  public final ActivityComponentManager componentManager() {
    // Double-checked locking: once built, the manager is returned without locking, and the inner
    // check stops a second creation.
    if (cachedComponentManager == null) {
      synchronized (componentLock) {
        if (cachedComponentManager == null) {
          cachedComponentManager = createComponentManager();
        }
      }
    }
    return cachedComponentManager;
  }

  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  /**
   * Starts false; the first injectActivity call sets it, and it stays true.
   */
  private boolean injected = false;
}

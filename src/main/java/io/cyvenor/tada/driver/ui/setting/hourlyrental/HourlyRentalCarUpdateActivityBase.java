/*
 * Gives the hourly rental car update activity, built on BaseRegistrationActivity, its injection
 * and view model plumbing. The constructor's context listener calls injectActivity, which casts
 * the component from componentManager to HourlyRentalCarUpdateInjector and injects this instance a
 * single time. onCreate then fetches the saved-state holder from the same manager, and onDestroy
 * clears it only if it was set.
 */
package io.cyvenor.tada.driver.ui.setting.hourlyrental;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import androidx.activity.contextaware.OnContextAvailableListener;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import io.cyvenor.tada.driver.ui.registration.BaseRegistrationActivity;

public abstract class HourlyRentalCarUpdateActivityBase extends BaseRegistrationActivity implements GeneratedComponentManagerHolder {
  /**
   * Assigned only when getApplication() is a GeneratedComponentManager. Otherwise it stays null
   * for the whole lifecycle.
   */
  private SavedStateHandleHolder savedStateHandleHolder;

  /**
   * Volatile is needed for the double-checked creation in componentManager to publish the manager
   * safely across threads.
   */
  private volatile ActivityComponentManager activityComponentManager;

  private final Object componentLock = new Object();

  private boolean injected = false;

  /**
   * Package-private, so only subclasses in this package can extend it. Adding the listener here
   * means injection happens inside super.onCreate.
   */
  HourlyRentalCarUpdateActivityBase() {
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

  /**
   * Provides the ActivityComponentManager which is used to create the ActivityComponent.
   */
  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  /**
   * Returns the component manager of this activity, creating it on first use.
   */
  @Override
  public final ActivityComponentManager componentManager() {
    // First check without the lock for speed, second check under componentLock so
    // createComponentManager runs at most once.
    if (activityComponentManager == null) {
      synchronized (componentLock) {
        if (activityComponentManager == null) {
          activityComponentManager = createComponentManager();
        }
      }
    }
    return activityComponentManager;
  }

  /**
   * Returns the generated component used by this activity.
   */
  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  protected void injectActivity() {
    // Set before injecting, so a second context callback injects nothing again. The component must
    // implement HourlyRentalCarUpdateInjector.
    if (!injected) {
      injected = true;
      ((HourlyRentalCarUpdateInjector) generatedComponent()).injectHourlyRentalCarUpdateActivity(
          (HourlyRentalCarUpdateActivity) UnsafeCasts.unsafeCast(this));
    }
  }

  private void initSavedStateHandle() {
    if (getApplication() instanceof GeneratedComponentManager) {
      savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
      // Extras are supplied only when the holder reports itself invalid. A holder that is already
      // valid keeps what it has.
      if (savedStateHandleHolder.isInvalid()) {
        savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
      }
    }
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
    // Null here means onCreate skipped setup because the application was not a
    // GeneratedComponentManager.
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.clear();
    }
  }
}

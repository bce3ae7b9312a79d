/*
 * Backs DeliverySelectActivity with Hilt wiring: a listener registered in the constructor triggers
 * one injection into the subclass, a lazily created ActivityComponentManager supplies the
 * component, and the default view-model factory is wrapped. onCreate fetches a
 * SavedStateHandleHolder from the same manager and onDestroy clears it, and both skip the holder
 * when the application is not a GeneratedComponentManager.
 */
package io.cyvenor.tada.driver.ui.delivery.select;

import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import app.ui.base.BaseActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.internal.GeneratedComponentManagerHolder;

import dagger.hilt.internal.UnsafeCasts;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

public abstract class DeliverySelectBaseActivity extends BaseActivity implements GeneratedComponentManagerHolder {
  private SavedStateHandleHolder savedStateHandleHolder;

  /**
   * Volatile pairs with the double-checked locking in componentManager so a manager built on one
   * thread is fully visible on another.
   */
  private volatile ActivityComponentManager activityComponentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  /**
   * Package-private, so only same-package subclasses exist; the listener set up here makes
   * injection automatic.
   */
  DeliverySelectBaseActivity() {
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
   * For an application that is not a GeneratedComponentManager the holder stays null, and
   * onDestroy checks for that; otherwise an invalid holder gets the default creation extras.
   */
  private void initSavedStateHandle() {
    if (getApplication() instanceof GeneratedComponentManager) {
      savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
      if (savedStateHandleHolder.isInvalid()) {
        savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  @Override
  public final ActivityComponentManager componentManager() {
    // The first check keeps calls lock-free after creation; the second check, under the lock,
    // prevents a duplicate manager when threads race.
    if (activityComponentManager == null) {
      synchronized (componentManagerLock) {
        if (activityComponentManager == null) {
          activityComponentManager = createComponentManager();
        }
      }
    }
    return activityComponentManager;
  }

  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The superclass factory is passed in as the fallback for view models not supplied by Hilt.
    return DefaultViewModelFactories.getActivityFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * Injects the activity explicitly.
   */
  protected void injectActivity() {
    if (!injected) {
      // Set first so repeat calls return early; unsafeCast assumes this object is a
      // DeliverySelectActivity.
      injected = true;
      ((DeliverySelectActivityInjector) generatedComponent()).injectDeliverySelectActivity(UnsafeCasts.<DeliverySelectActivity>unsafeCast(this));
    }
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

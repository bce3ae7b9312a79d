/*
 * Gives DeliveryDetailActivity its Hilt wiring: a component manager created on first use, a single
 * field injection triggered by a context-available listener, a view-model factory, and a
 * SavedStateHandleHolder tied to onCreate and onDestroy. generatedComponent, initSavedStateHandle
 * and injectActivity all go through componentManager, so they share one ActivityComponentManager
 * per activity instance. The injected flag keeps injection to one run even if the listener fires
 * again.
 */
package io.cyvenor.tada.driver.ui.delivery.detail;

import app.ui.base.BaseActivity;

import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.internal.GeneratedComponentManagerHolder;

import dagger.hilt.internal.UnsafeCasts;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

public abstract class DeliveryDetailBaseActivity extends BaseActivity implements GeneratedComponentManagerHolder {
  private SavedStateHandleHolder savedStateHandleHolder;

  /**
   * Volatile is what makes the double-checked pattern in componentManager correct: without it
   * another thread could observe a partly initialised manager.
   */
  private volatile ActivityComponentManager activityComponentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  /**
   * Only same-package subclasses can call this; the listener it registers is what later drives
   * injectActivity.
   */
  DeliveryDetailBaseActivity() {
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
   * Does nothing unless the application implements GeneratedComponentManager, in which case the
   * holder stays null; an invalid holder is filled with getDefaultViewModelCreationExtras.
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
    // The first null check avoids locking once the manager exists; the second, under the lock,
    // makes sure only one manager is ever stored.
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
    // Wraps the superclass factory, which is passed in as the fallback for view models that Hilt
    // does not supply.
    return DefaultViewModelFactories.getActivityFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * Injects the activity explicitly.
   */
  protected void injectActivity() {
    if (!injected) {
      // Flag flips before injecting, so re-entry skips the call; unsafeCast assumes this object is
      // a DeliveryDetailActivity and fails otherwise.
      injected = true;
      ((DeliveryDetailActivityInjector) generatedComponent()).injectDeliveryDetailActivity(UnsafeCasts.<DeliveryDetailActivity>unsafeCast(this));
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

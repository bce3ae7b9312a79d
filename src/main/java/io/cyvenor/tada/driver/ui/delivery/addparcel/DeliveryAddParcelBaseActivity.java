/*
 * Supplies the Hilt wiring that DeliveryAddParcelActivity inherits: a lazily built
 * ActivityComponentManager, one-time field injection, a view-model factory and the
 * SavedStateHandleHolder lifecycle. The constructor registers a context-available listener that
 * runs injectActivity, so fields are filled from the component before subclass code uses them.
 * onCreate then binds the saved-state holder and onDestroy clears it, and both reach the same
 * component manager that generatedComponent exposes.
 */
package io.cyvenor.tada.driver.ui.delivery.addparcel;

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

public abstract class DeliveryAddParcelBaseActivity extends BaseActivity implements GeneratedComponentManagerHolder {
  private SavedStateHandleHolder savedStateHandleHolder;

  /**
   * Volatile so that the unlocked read in componentManager sees a fully constructed manager from
   * any thread.
   */
  private volatile ActivityComponentManager activityComponentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  /**
   * Package-private, so only classes in this package can extend it; registering here puts the
   * listener in place before the activity receives its context.
   */
  DeliveryAddParcelBaseActivity() {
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
   * Leaves the holder null when the application is not a GeneratedComponentManager, which is why
   * onDestroy null-checks it; a holder reporting invalid is given the default view-model creation
   * extras.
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
    // Double-checked locking: the outer check keeps later calls lock-free, and the inner check
    // stops two threads that both saw null from each building a manager.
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
    return DefaultViewModelFactories.getActivityFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * Injects the activity explicitly.
   */
  protected void injectActivity() {
    if (!injected) {
      // Set before the injector call so a repeated listener dispatch does nothing; the cast only
      // succeeds when the runtime object is a DeliveryAddParcelActivity.
      injected = true;
      ((DeliveryAddParcelActivityInjector) generatedComponent()).injectDeliveryAddParcelActivity(UnsafeCasts.<DeliveryAddParcelActivity>unsafeCast(this));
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

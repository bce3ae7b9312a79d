/*
 * Ties a MeterVehicleActivity subclass to a Hilt activity component. The constructor registers a
 * context-available listener that calls injectActivity, which casts the component to
 * MeterVehicleActivityInjector and injects the activity once. componentManager lazily builds one
 * ActivityComponentManager, and generatedComponent and the saved-state setup both read through it.
 * onCreate seeds the SavedStateHandleHolder with the default view-model creation extras when the
 * application is a generated component manager, and onDestroy clears that holder.
 */
package io.cyvenor.tada.driver.ui.meterVehicle;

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

public abstract class MeterVehicleBaseActivity extends BaseActivity implements GeneratedComponentManagerHolder {
  MeterVehicleBaseActivity() {
    super();
    // The listener is only registered here; injection itself waits until a context is available,
    // so injected fields are still unset inside the constructor.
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
    // Without a generated-component application there is nothing to query, so the holder stays
    // null and onDestroy skips clearing it.
    if (getApplication() instanceof GeneratedComponentManager) {
      savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
      // A holder that is still valid keeps its current extras; only an invalid one is refilled.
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
   * Declared volatile so that the unlocked null check in componentManager sees a fully built
   * manager written by another thread.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  @Override
  public final ActivityComponentManager componentManager() {
    // Double-checked locking: the outer check avoids the lock once the manager is set, and the
    // inner check stops two racing threads from each creating a manager.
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
    // Hands the superclass factory to Hilt's activity factory as its delegate.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Runs after super.onCreate so the application and default creation extras are in place before
    // the holder is read.
    initSavedStateHandle();
  }

  @Override
  protected  void onDestroy() {
    super.onDestroy();
    // Null when initSavedStateHandle never assigned it, for example when the application is not a
    // generated component manager.
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.clear();
    }
  }

  protected void injectActivity() {
    // The flag is set before injecting, so a second listener callback or a re-entrant call returns
    // without injecting again.
    if (!injected) {
      injected = true;
      ((MeterVehicleActivityInjector) generatedComponent()).injectMeterVehicleActivity(UnsafeCasts.<MeterVehicleActivity>unsafeCast(this));
    }
  }
}

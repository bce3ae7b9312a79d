/*
 * Gives MeterPayByECommerceMethodActivity, which must extend this class, its Hilt injection and
 * saved-state support. A context-available listener added in the constructor runs injectActivity.
 * That method takes the component from a lazily cached ActivityComponentManager and passes the
 * activity to MeterPayByECommerceMethodInjector. onCreate then pulls the SavedStateHandleHolder
 * from the same manager, and onDestroy clears it. View models are created by a Hilt factory that
 * delegates to the superclass factory.
 */
package io.cyvenor.tada.driver.ui.meterFinish;

import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import app.ui.base.BaseActivity;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

public abstract class MeterPayByECommerceMethodBaseActivity extends BaseActivity implements dagger.hilt.internal.GeneratedComponentManagerHolder {

  /**
   * Built on first use inside the lock; volatile so the unlocked check in componentManager reads a
   * complete object.
   */
  private volatile dagger.hilt.android.internal.managers.ActivityComponentManager cachedComponentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Turned on before the injector call, so duplicate context-available callbacks skip injection.
   */
  private boolean injected = false;

  /**
   * Package-private, so only classes in this package can extend it.
   */
  MeterPayByECommerceMethodBaseActivity() {
    registerContextAvailableListener();
  }

  private void registerContextAvailableListener() {
    addOnContextAvailableListener(new androidx.activity.contextaware.OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        injectActivity();
      }
    });
  }

  /**
   * Null until onCreate, and still null afterwards when the application fails the dagger.hilt.internal.GeneratedComponentManager check.
   */
  private SavedStateHandleHolder savedStateHandleHolder;

  private void initSavedStateHandle() {
    if (getApplication() instanceof dagger.hilt.internal.GeneratedComponentManager) {
      savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
      if (savedStateHandleHolder.isInvalid()) {
        // Only an invalid holder is given the default view-model creation extras.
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
    // Hilt's activity factory is handed the superclass factory as its delegate.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Comes after super.onCreate; the holder is read from the component manager already cached by
    // injection.
    initSavedStateHandle();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    if (savedStateHandleHolder != null) {
      // Guarded because the holder is only set for applications passing the dagger.hilt.internal.GeneratedComponentManager check.
      savedStateHandleHolder.clear();
    }
  }

  protected dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
    return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
  }

  @Override
  public final dagger.hilt.android.internal.managers.ActivityComponentManager componentManager() {
    // Double-checked locking keeps createComponentManager to one call per activity.
    if (cachedComponentManager == null) {
      synchronized (componentManagerLock) {
        if (cachedComponentManager == null) {
          cachedComponentManager = createComponentManager();
        }
      }
    }
    return cachedComponentManager;
  }

  protected void injectActivity() {
    if (!injected) {
      injected = true;
      ((MeterPayByECommerceMethodInjector) generatedComponent())
          .injectMeterPayByECommerceMethodActivity(
              (MeterPayByECommerceMethodActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    }
  }
}

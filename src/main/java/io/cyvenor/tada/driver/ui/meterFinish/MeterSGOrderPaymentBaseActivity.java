/*
 * Gives MeterSGOrderPaymentActivity, which must extend this class, its Hilt injection and
 * saved-state support. The constructor registers a context-available listener that calls
 * injectActivity. injectActivity obtains the component from a lazily cached
 * ActivityComponentManager and passes the activity to MeterSGOrderPaymentInjector. onCreate
 * fetches the SavedStateHandleHolder from that same manager, and onDestroy clears it. View models
 * come from a Hilt factory over the superclass factory.
 */
package io.cyvenor.tada.driver.ui.meterFinish;

import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import app.ui.base.BaseActivity;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

public abstract class MeterSGOrderPaymentBaseActivity extends BaseActivity implements dagger.hilt.internal.GeneratedComponentManagerHolder {

  /**
   * Built on first use by componentManager; volatile so the unlocked check never sees a half-built
   * manager.
   */
  private volatile dagger.hilt.android.internal.managers.ActivityComponentManager cachedComponentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Set before the injector runs, so later context-available callbacks do not inject again.
   */
  private boolean injected = false;

  /**
   * Package-private constructor, so subclasses must be in this package.
   */
  MeterSGOrderPaymentBaseActivity() {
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

  private SavedStateHandleHolder savedStateHandleHolder;

  private void initSavedStateHandle() {
    if (getApplication() instanceof dagger.hilt.internal.GeneratedComponentManager) {
      savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
      if (savedStateHandleHolder.isInvalid()) {
        // The default view-model creation extras are attached only when the holder reports itself
        // invalid.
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
    // Hilt's activity factory takes the superclass factory as its delegate.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Follows super.onCreate and reads the holder from the manager that injection has already
    // cached.
    initSavedStateHandle();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Null when the application failed the dagger.hilt.internal.GeneratedComponentManager check in onCreate, so there is nothing to clear.
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.clear();
    }
  }

  protected dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
    return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
  }

  @Override
  public final dagger.hilt.android.internal.managers.ActivityComponentManager componentManager() {
    // Double-checked locking: createComponentManager runs at most once per activity.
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
      ((MeterSGOrderPaymentInjector) generatedComponent())
          .injectMeterSGOrderPaymentActivity(
              (MeterSGOrderPaymentActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    }
  }
}

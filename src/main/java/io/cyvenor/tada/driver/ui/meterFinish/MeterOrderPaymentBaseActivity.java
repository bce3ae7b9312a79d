/*
 * Gives MeterOrderPaymentActivity, which must extend this class, its Hilt injection and
 * saved-state support. Registering a context-available listener in the constructor makes
 * injectActivity run once a context exists. injectActivity obtains the component from a lazily
 * cached ActivityComponentManager and passes the activity to MeterOrderPaymentActivityInjector.
 * onCreate reads the SavedStateHandleHolder from that manager, and onDestroy clears it. View
 * models go through a Hilt factory that delegates to the superclass factory.
 */
package io.cyvenor.tada.driver.ui.meterFinish;

import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import app.ui.base.BaseActivity;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

public abstract class MeterOrderPaymentBaseActivity extends BaseActivity implements dagger.hilt.internal.GeneratedComponentManagerHolder {

  /**
   * Assigned once, inside the lock in componentManager; volatile keeps the unlocked null check
   * correct.
   */
  private volatile dagger.hilt.android.internal.managers.ActivityComponentManager cachedComponentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Prevents repeated context-available callbacks from injecting the activity more than once.
   */
  private boolean injected = false;

  /**
   * Package-private, so subclasses must live in this package.
   */
  MeterOrderPaymentBaseActivity() {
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
        // An invalid holder is given the default view-model creation extras; a valid holder is
        // left untouched.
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
    // Hilt's activity factory wraps the superclass factory, which is passed in as its delegate.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Runs after super.onCreate and reuses the component manager that injection already cached.
    initSavedStateHandle();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Skips clearing when onCreate never obtained a holder because the application failed the
    // dagger.hilt.internal.GeneratedComponentManager check.
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.clear();
    }
  }

  protected dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
    return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
  }

  @Override
  public final dagger.hilt.android.internal.managers.ActivityComponentManager componentManager() {
    // Double-checked locking keeps createComponentManager to a single call per activity.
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
      ((MeterOrderPaymentActivityInjector) generatedComponent())
          .injectMeterOrderPaymentActivity(
              (MeterOrderPaymentActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    }
  }
}

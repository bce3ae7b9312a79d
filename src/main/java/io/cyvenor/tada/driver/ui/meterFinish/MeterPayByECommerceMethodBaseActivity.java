package io.cyvenor.tada.driver.ui.meterFinish;

import M9.i_2;

import base.BaseActivity;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

/**
 * Members are injected once, when the context-available listener fires; generatedComponent() must
 * implement MeterPayByECommerceMethodInjector.
 */
public abstract class MeterPayByECommerceMethodBaseActivity extends BaseActivity implements P9.c_2 {

  private volatile M9.a_2 cachedComponentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  MeterPayByECommerceMethodBaseActivity() {
    registerContextAvailableListener();
  }

  private void registerContextAvailableListener() {
    addOnContextAvailableListener(new f.c_2() {
      @Override
      public void onContextAvailable(Context context) {
        injectActivity();
      }
    });
  }

  /**
   * Null until onCreate, and still null afterwards when the application fails the P9.b_2 check.
   */
  private i_2 savedStateHandleHolder;

  private void initSavedStateHandle() {
    if (getApplication() instanceof P9.b_2) {
      savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
      if (savedStateHandleHolder.isInvalid()) {
        // Only an invalid holder is given this activity's default view model creation extras.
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
    return L9.a_2.getActivityFactory(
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
    if (savedStateHandleHolder != null) {
      // Guarded because the holder is only set for applications passing the P9.b_2 check.
      savedStateHandleHolder.clear();
    }
  }

  /**
   * Overridable, but only reached once per instance, from inside the lock in componentManager().
   */
  protected M9.a_2 createComponentManager() {
    return new M9.a_2(this);
  }

  @Override
  public final M9.a_2 componentManager() {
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
      // Set first, so any later context-available event or re-entrant call skips injection.
      injected = true;
      ((MeterPayByECommerceMethodInjector) generatedComponent())
          .injectMeterPayByECommerceMethodActivity(
              (MeterPayByECommerceMethodActivity) P9.e_2.unsafeCast(this));
    }
  }
}

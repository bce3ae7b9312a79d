package io.cyvenor.tada.driver.ui.meterFinish;

import M9.i_2;

import base.BaseActivity;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

/**
 * Members are injected once, when the context-available listener fires; the cast in injectActivity
 * requires MeterOrderPaymentActivityInjector.
 */
public abstract class MeterOrderPaymentBaseActivity extends BaseActivity implements P9.c_2 {

  private volatile M9.a_2 cachedComponentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  MeterOrderPaymentBaseActivity() {
    registerContextAvailableListener();
  }

  private void registerContextAvailableListener() {
    // Each context-available event calls injectActivity; the injected flag makes every call after
    // the first a no-op.
    addOnContextAvailableListener(new f.c_2() {
      @Override
      public void onContextAvailable(Context context) {
        injectActivity();
      }
    });
  }

  private i_2 savedStateHandleHolder;

  private void initSavedStateHandle() {
    if (getApplication() instanceof P9.b_2) {
      savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
      if (savedStateHandleHolder.isInvalid()) {
        // Extras are set only on an invalid holder, so a valid one keeps its existing extras.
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
    // Clear runs after super.onDestroy, and only if onCreate stored a holder.
    super.onDestroy();
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.clear();
    }
  }

  /**
   * Called at most once per instance, inside the lock; an override that called componentManager()
   * would see null again and recurse.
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
      injected = true;
      ((MeterOrderPaymentActivityInjector) generatedComponent())
          .injectMeterOrderPaymentActivity(
              (MeterOrderPaymentActivity) P9.e_2.unsafeCast(this));
    }
  }
}

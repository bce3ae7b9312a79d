package io.cyvenor.tada.driver.ui.meterFinish;

import M9.i_2;

import base.BaseActivity;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

/**
 * Members are injected once, when the context-available listener fires; generatedComponent() must
 * implement MeterSGOrderPaymentInjector.
 */
public abstract class MeterSGOrderPaymentBaseActivity extends BaseActivity implements P9.c_2 {

  private volatile M9.a_2 cachedComponentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  /**
   * Registers the listener in the constructor so it exists before the first context-available
   * event.
   */
  MeterSGOrderPaymentBaseActivity() {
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

  private i_2 savedStateHandleHolder;

  private void initSavedStateHandle() {
    if (getApplication() instanceof P9.b_2) {
      savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
      // A holder that is already valid keeps its extras; only an invalid one gets this activity's
      // defaults.
      if (savedStateHandleHolder.isInvalid()) {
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
    // Null when the application failed the P9.b_2 check in onCreate, so there is nothing to clear.
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.clear();
    }
  }

  protected M9.a_2 createComponentManager() {
    return new M9.a_2(this);
  }

  @Override
  public final M9.a_2 componentManager() {
    // Double-checked with a volatile field: the lock is taken only while the manager is still
    // null.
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
              (MeterSGOrderPaymentActivity) P9.e_2.unsafeCast(this));
    }
  }
}

package io.cyvenor.tada.driver.ui.meterFinish;

import M9.i_2;

import base.BaseActivity;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

/**
 * Members are injected once, when the context-available listener fires; generatedComponent() must
 * implement MeterECommerceReceiptActivityInjector for the cast in injectActivity.
 */
public abstract class MeterECommerceReceiptBaseActivity extends BaseActivity implements P9.c_2 {

  private volatile M9.a_2 cachedComponentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  MeterECommerceReceiptBaseActivity() {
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
    // The holder is only fetched when the application passes this check; otherwise it stays null
    // for the activity's whole life.
    if (getApplication() instanceof P9.b_2) {
      savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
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
    // Calls componentManager(), which creates the manager here if injection has not already done
    // so.
    initSavedStateHandle();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.clear();
    }
  }

  protected M9.a_2 createComponentManager() {
    return new M9.a_2(this);
  }

  @Override
  public final M9.a_2 componentManager() {
    // Double-checked: the unlocked read skips the lock once the field is set, and the second read
    // under the lock stops two threads from creating separate managers.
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
      ((MeterECommerceReceiptActivityInjector) generatedComponent())
          .injectMeterECommerceReceiptActivity(
              (MeterECommerceReceiptActivity) P9.e_2.unsafeCast(this));
    }
  }
}

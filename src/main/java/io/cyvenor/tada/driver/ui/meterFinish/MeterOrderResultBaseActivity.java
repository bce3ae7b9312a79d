package io.cyvenor.tada.driver.ui.meterFinish;

import M9.i_2;

import base.BaseActivity;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

/**
 * Members are injected once, when the context-available listener fires; generatedComponent() must
 * implement MeterOrderResultInjector.
 */
public abstract class MeterOrderResultBaseActivity extends BaseActivity implements P9.c_2 {

  private volatile M9.a_2 cachedComponentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  MeterOrderResultBaseActivity() {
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
      // Reached only when the application passes the P9.b_2 check; otherwise the holder stays null
      // and onDestroy skips it.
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
    // Runs after super.onCreate; the holder is then tied to the same component manager used for
    // injection.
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
    // The unlocked read is safe to skip the lock only because the field is volatile; the second
    // check under the lock keeps creation to one call.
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
      // Set before the injector call, so a re-entrant call from injection does not inject twice.
      injected = true;
      ((MeterOrderResultInjector) generatedComponent())
          .injectMeterOrderResultActivity(
              (MeterOrderResultActivity) P9.e_2.unsafeCast(this));
    }
  }
}

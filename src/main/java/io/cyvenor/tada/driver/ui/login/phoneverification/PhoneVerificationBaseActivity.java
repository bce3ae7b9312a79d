package io.cyvenor.tada.driver.ui.login.phoneverification;

import M9.i_2;

import base.BaseActivity;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

/**
 * Members are injected once, from the context-available listener registered in the constructor,
 * and not from onCreate.
 */
public abstract class PhoneVerificationBaseActivity extends BaseActivity implements P9.c_2 {

  /**
   * Volatile so the unlocked read in componentManager() only sees a fully built manager.
   */
  private volatile M9.a_2 cachedComponentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  PhoneVerificationBaseActivity() {
    // Registered in the constructor so the listener is in place before the first context-available
    // event.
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
      // A valid holder keeps the extras it already has; only an invalid one gets this activity's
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
    // Stays null when the application fails the P9.b_2 check in initSavedStateHandle, so there is
    // nothing to clear.
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.clear();
    }
  }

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
      // Set before the call, so a repeated or re-entrant call skips injection.
      injected = true;
      ((PhoneVerificationActivityInjector) generatedComponent())
          .injectPhoneVerificationActivity(
              (PhoneVerificationActivity) P9.e_2.unsafeCast(this));
    }
  }
}

package io.cyvenor.tada.driver.ui.setting.personaldocuments.withholdingtax;

import app.ui.base.BaseActivity;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

/**
 * Builds one component manager per activity on demand, injects the activity once when its context
 * becomes available, and hands saved-state extras over in onCreate.
 */
public abstract class WithholdingTaxCertificateActivityBase extends BaseActivity implements P9.c_2 {
  private volatile M9.a_2 componentManager;

  private final Object componentManagerLock = new Object();

  private M9.i_2 savedStateHandleHolder;

  private boolean injected = false;

  WithholdingTaxCertificateActivityBase() {
    // Registered from the constructor so the listener is in place before the context becomes
    // available.
    registerInjectListener();
  }

  /**
   * Registers the inject listener to allow injection on attaching the context
   */
  private void registerInjectListener() {
    addOnContextAvailableListener(new f.c_2() {
      @Override
      public void onContextAvailable(Context context) {
        WithholdingTaxCertificateActivityBase.this.inject();
      }
    });
  }

  /**
   * Hands the default view model creation extras to the saved state handle holder while it is invalid.
   */
  private void initSavedStateHandle() {
    // If the application is not a P9.b_2, the holder stays null and onDestroy skips clearing it.
    if (getApplication() instanceof P9.b_2) {
        savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
        // Extras are set only while the holder reports invalid; otherwise the existing ones are
        // kept.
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
    return L9.a_2.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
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
      savedStateHandleHolder.clear();
    }
  }

  protected M9.a_2 createComponentManager() {
    return new M9.a_2(this);
  }

  protected void inject() {
    // The flag is set before the component call, so later calls are no-ops even if injection
    // threw.
    if (!injected) {
      injected = true;
      WithholdingTaxCertificateActivityComponent component = (WithholdingTaxCertificateActivityComponent) generatedComponent();
      // This instance must really be a WithholdingTaxCertificateActivity, or the cast fails.
      component.injectWithholdingTaxCertificateActivity((WithholdingTaxCertificateActivity) P9.e_2.unsafeCast(this));
    }
  }

  @Override
  public final M9.a_2 componentManager() {
    // Double-checked locking on a volatile field, so concurrent callers create at most one
    // manager.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }
}

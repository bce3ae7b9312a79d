package io.cyvenor.tada.driver.ui.registration.insurance;

import M9.i_2;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import io.cyvenor.tada.driver.ui.registration.BaseRegistrationActivity;

/**
 * Injects RegistrationProofOfInsuranceActivity once a context is available and ties a saved-state
 * holder to this activity's lifecycle.
 */
public abstract class BaseProofOfInsuranceActivity extends BaseRegistrationActivity implements P9.c_2 {
  private volatile M9.a_2 cachedComponentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  private i_2 savedStateHandleHolder;

  /**
   * Registered in the constructor so injection happens as soon as a context exists.
   */
  BaseProofOfInsuranceActivity() {
    registerContextListener();
  }

  private void registerContextListener() {
    addOnContextAvailableListener(new f.c_2() {
      @Override
      public void onContextAvailable(Context context) {
        BaseProofOfInsuranceActivity.this.injectProofOfInsuranceActivity();
      }
    });
  }

  private void initSavedStateHandle() {
    if (getApplication() instanceof P9.b_2) {
      savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
      if (savedStateHandleHolder.isInvalid()) {
        savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  protected M9.a_2 createComponentManager() {
    return new M9.a_2(this);
  }

  protected void injectProofOfInsuranceActivity() {
    // The flag is set before injecting, so injection is attempted at most once, even if it throws.
    if (injected) {
      return;
    }
    injected = true;
    ((ProofOfInsuranceActivityComponent) generatedComponent()).injectRegistrationProofOfInsuranceActivity(P9.e_2.unsafeCast(this));
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public final M9.a_2 componentManager() {
    // Volatile field with a double-checked lock, so concurrent callers all get the one manager
    // that createComponentManager builds.
    if (cachedComponentManager == null) {
      synchronized (componentManagerLock) {
        if (cachedComponentManager == null) {
          cachedComponentManager = createComponentManager();
        }
      }
    }
    return cachedComponentManager;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return L9.a_2.getActivityFactory(
        this,super.getDefaultViewModelProviderFactory());
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initSavedStateHandle();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Null when the application is not a P9.b_2, so there is nothing to clear.
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.clear();
    }
  }
}

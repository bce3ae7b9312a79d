package io.cyvenor.tada.driver.ui.registration.nric;

import M9.i_2;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import io.cyvenor.tada.driver.ui.registration.BaseRegistrationActivity;

/**
 * Base for RegistrationNRICActivity; injection and the saved-state holder both go through the
 * lazily built component manager.
 */
public abstract class BaseNricActivity extends BaseRegistrationActivity implements P9.c_2 {
  private volatile M9.a_2 cachedComponentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  private i_2 savedStateHandleHolder;

  BaseNricActivity() {
    registerContextListener();
  }

  private void registerContextListener() {
    // The listener calls injectNricActivity, so overriding that method changes what runs when a
    // context becomes available.
    addOnContextAvailableListener(new f.c_2() {
      @Override
      public void onContextAvailable(Context context) {
        BaseNricActivity.this.injectNricActivity();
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

  protected void injectNricActivity() {
    if (injected) {
      return;
    }
    injected = true;
    ((NricActivityComponent) generatedComponent()).injectRegistrationNRICActivity(P9.e_2.unsafeCast(this));
  }

  @Override
  public final Object generatedComponent() {
    // This delegates to the manager, so the first call also creates the manager.
    return componentManager().generatedComponent();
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
    // The holder is cleared after super.onDestroy; a null holder means onCreate skipped setup.
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.clear();
    }
  }
}

/*
 * Wires Dagger Hilt injection into the proof-of-insurance registration activity. A listener
 * registered in the constructor injects once, through an activity component taken from a lazily
 * built ActivityComponentManager that belongs to this instance. After super.onCreate, the
 * manager's SavedStateHandleHolder gets view-model creation extras if it is invalid. View models
 * come from a factory that Hilt wraps, and onDestroy clears the holder.
 */
package io.cyvenor.tada.driver.ui.registration.insurance;

import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import io.cyvenor.tada.driver.ui.registration.BaseRegistrationActivity;

public abstract class BaseProofOfInsuranceActivity extends BaseRegistrationActivity implements dagger.hilt.internal.GeneratedComponentManagerHolder {
  /**
   * Written once under componentManagerLock; volatile so the unlocked null check in
   * componentManager sees a fully built manager.
   */
  private volatile dagger.hilt.android.internal.managers.ActivityComponentManager cachedComponentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Set before injecting, so a second call, even one made during injection, returns at once.
   */
  private boolean injected = false;

  private SavedStateHandleHolder savedStateHandleHolder;

  /**
   * Package-private, so only classes in this package can extend it; registering here puts the
   * listener in place before the context arrives.
   */
  BaseProofOfInsuranceActivity() {
    registerContextListener();
  }

  private void registerContextListener() {
    addOnContextAvailableListener(new androidx.activity.contextaware.OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        BaseProofOfInsuranceActivity.this.injectProofOfInsuranceActivity();
      }
    });
  }

  private void initSavedStateHandle() {
    if (getApplication() instanceof dagger.hilt.internal.GeneratedComponentManager) {
      savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
      if (savedStateHandleHolder.isInvalid()) {
        savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  protected dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
    return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
  }

  protected void injectProofOfInsuranceActivity() {
    if (injected) {
      return;
    }
    injected = true;
    ((ProofOfInsuranceActivityComponent) generatedComponent()).injectRegistrationProofOfInsuranceActivity(dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public final dagger.hilt.android.internal.managers.ActivityComponentManager componentManager() {
    // Double-checked locking: the outer check skips the lock once a manager exists, and the inner
    // check stops two threads from both creating one.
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
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(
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
    // Null when the application is not a dagger.hilt.internal.GeneratedComponentManager, so there is nothing to clear.
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.clear();
    }
  }
}

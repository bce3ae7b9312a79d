/*
 * Adds Dagger Hilt injection to the base of RegistrationNRICActivity. The constructor registers a
 * listener that, once the context is available, casts the component to NricActivityComponent and
 * injects. The component comes from an ActivityComponentManager that is created once per instance
 * and cached. onCreate attaches extras to an invalid SavedStateHandleHolder after super.onCreate.
 * The ViewModel factory is wrapped by Hilt, and onDestroy clears the holder.
 */
package io.cyvenor.tada.driver.ui.registration.nric;

import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import io.cyvenor.tada.driver.ui.registration.BaseRegistrationActivity;

public abstract class BaseNricActivity extends BaseRegistrationActivity implements dagger.hilt.internal.GeneratedComponentManagerHolder {
  /**
   * Lazily assigned once; volatile lets the lock-free read in componentManager see it safely.
   */
  private volatile dagger.hilt.android.internal.managers.ActivityComponentManager cachedComponentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Set before the component call, so reentry or a repeat callback returns without injecting.
   */
  private boolean injected = false;

  /**
   * Remains null for a non-GeneratedComponentManager application, which is why onDestroy tests it.
   */
  private SavedStateHandleHolder savedStateHandleHolder;

  BaseNricActivity() {
    registerContextListener();
  }

  private void registerContextListener() {
    addOnContextAvailableListener(new androidx.activity.contextaware.OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        BaseNricActivity.this.injectNricActivity();
      }
    });
  }

  /**
   * Called after super.onCreate so the holder's extras come from a fully created activity.
   */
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

  protected void injectNricActivity() {
    if (injected) {
      return;
    }
    injected = true;
    ((NricActivityComponent) generatedComponent()).injectRegistrationNRICActivity(dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public final dagger.hilt.android.internal.managers.ActivityComponentManager componentManager() {
    // Null is checked twice, outside and inside the lock, so exactly one manager is built.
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
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.clear();
    }
  }
}

/*
 * Connects the national-ID registration activity to Dagger Hilt. Construction registers a
 * context-available callback that injects the activity through its component exactly once per
 * instance. The component is supplied by an ActivityComponentManager that componentManager creates
 * on first use and then caches. onCreate must run super first, then attach creation extras to an
 * invalid SavedStateHandleHolder. onDestroy clears that holder when one was obtained.
 */
package io.cyvenor.tada.driver.ui.registration.nationalid;

import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import io.cyvenor.tada.driver.ui.registration.BaseRegistrationActivity;

public abstract class BaseNationalIdActivity extends BaseRegistrationActivity implements dagger.hilt.internal.GeneratedComponentManagerHolder {
  /**
   * Null until the first componentManager call; volatile because it is read outside the lock.
   */
  private volatile dagger.hilt.android.internal.managers.ActivityComponentManager cachedComponentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Once true, later calls to injectNationalIdActivity do nothing, so members are injected a
   * single time.
   */
  private boolean injected = false;

  private SavedStateHandleHolder savedStateHandleHolder;

  /**
   * Only subclasses in this package can call this; the listener it registers is what triggers
   * injection.
   */
  BaseNationalIdActivity() {
    registerContextListener();
  }

  private void registerContextListener() {
    addOnContextAvailableListener(new androidx.activity.contextaware.OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        BaseNationalIdActivity.this.injectNationalIdActivity();
      }
    });
  }

  private void initSavedStateHandle() {
    // A holder exists only for a dagger.hilt.internal.GeneratedComponentManager application; otherwise it stays null.
    if (getApplication() instanceof dagger.hilt.internal.GeneratedComponentManager) {
      savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
      if (savedStateHandleHolder.isInvalid()) {
        savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  /**
   * Protected so a subclass can supply another manager; componentManager calls it at most once.
   */
  protected dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
    return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
  }

  protected void injectNationalIdActivity() {
    if (injected) {
      return;
    }
    injected = true;
    ((NationalIdActivityComponent) generatedComponent()).injectRegistrationNationalIdActivity(dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public final dagger.hilt.android.internal.managers.ActivityComponentManager componentManager() {
    // First check avoids locking on the common path; the second, inside the lock, keeps creation
    // to one manager.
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
    // Passes the superclass's default factory to Hilt's getActivityFactory, which wraps it.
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

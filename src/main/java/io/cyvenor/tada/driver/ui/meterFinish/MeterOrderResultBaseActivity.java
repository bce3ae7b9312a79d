/*
 * Gives MeterOrderResultActivity, which must extend this class, its Hilt injection and saved-state
 * support. The constructor's context-available listener calls injectActivity. injectActivity takes
 * the component from a lazily cached ActivityComponentManager and hands the activity to
 * MeterOrderResultInjector, whose injectMeterOrderResultActivity is expected to set fields such as
 * priceFormatter. onCreate fetches the SavedStateHandleHolder from the same manager, and onDestroy
 * clears it. View models come from a Hilt factory over the superclass factory.
 */
package io.cyvenor.tada.driver.ui.meterFinish;

import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import app.ui.base.BaseActivity;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

public abstract class MeterOrderResultBaseActivity extends BaseActivity implements dagger.hilt.internal.GeneratedComponentManagerHolder {

  /**
   * Created lazily by componentManager; volatile so the first unlocked read never returns a partly
   * built manager.
   */
  private volatile dagger.hilt.android.internal.managers.ActivityComponentManager cachedComponentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Set before injecting, so the listener's work happens once per activity instance.
   */
  private boolean injected = false;

  /**
   * Package-private constructor; only classes in this package can subclass it.
   */
  MeterOrderResultBaseActivity() {
    registerContextAvailableListener();
  }

  private void registerContextAvailableListener() {
    addOnContextAvailableListener(new androidx.activity.contextaware.OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        injectActivity();
      }
    });
  }

  private SavedStateHandleHolder savedStateHandleHolder;

  private void initSavedStateHandle() {
    if (getApplication() instanceof dagger.hilt.internal.GeneratedComponentManager) {
      // Reached only when the application passes the dagger.hilt.internal.GeneratedComponentManager check; otherwise the holder stays null
      // and onDestroy skips it.
      savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
      // The default view-model creation extras are attached only to a holder that reports itself
      // invalid.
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
    // Hilt's activity factory receives the superclass factory as its delegate.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Runs after super.onCreate and reads the holder from the manager that injection already
    // cached.
    initSavedStateHandle();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.clear();
    }
  }

  protected dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
    return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
  }

  @Override
  public final dagger.hilt.android.internal.managers.ActivityComponentManager componentManager() {
    // Double-checked locking: at most one createComponentManager call per activity.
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
      ((MeterOrderResultInjector) generatedComponent())
          .injectMeterOrderResultActivity(
              (MeterOrderResultActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    }
  }
}

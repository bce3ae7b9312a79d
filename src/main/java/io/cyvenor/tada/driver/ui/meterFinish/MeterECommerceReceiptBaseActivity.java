/*
 * Gives MeterECommerceReceiptActivity, which must extend this class, its Hilt injection and
 * saved-state support. A context-available listener registered in the constructor triggers
 * injectActivity. injectActivity passes the activity to MeterECommerceReceiptActivityInjector
 * through the component held by a lazily cached ActivityComponentManager. onCreate takes the
 * SavedStateHandleHolder from that manager, and onDestroy clears it again. View models are built
 * by a Hilt factory wrapping the superclass one.
 */
package io.cyvenor.tada.driver.ui.meterFinish;

import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import app.ui.base.BaseActivity;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

public abstract class MeterECommerceReceiptBaseActivity extends BaseActivity implements dagger.hilt.internal.GeneratedComponentManagerHolder {

  /**
   * Built on demand by componentManager; volatile so readers outside the lock never see a
   * half-built manager.
   */
  private volatile dagger.hilt.android.internal.managers.ActivityComponentManager cachedComponentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Guards injectActivity, so only the first context-available callback does any work.
   */
  private boolean injected = false;

  /**
   * Package-private constructor: only classes in this package can subclass it.
   */
  MeterECommerceReceiptBaseActivity() {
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
      savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
      if (savedStateHandleHolder.isInvalid()) {
        // Extras are set only when the holder is invalid; a valid holder keeps the extras it
        // already has.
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
    // Comes after super.onCreate; the holder is read from the same cached manager that
    // injectActivity used.
    initSavedStateHandle();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Stays null when the application is not a dagger.hilt.internal.GeneratedComponentManager, and
    // then clearing is skipped.
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.clear();
    }
  }

  protected dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
    return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
  }

  @Override
  public final dagger.hilt.android.internal.managers.ActivityComponentManager componentManager() {
    // Double-checked locking, so createComponentManager is called at most once for each activity.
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
              (MeterECommerceReceiptActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    }
  }
}

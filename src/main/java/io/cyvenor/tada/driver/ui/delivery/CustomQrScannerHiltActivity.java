/*
 * Base activity, extending AppCompatActivity directly, that connects a CustomQrScannerActivity to
 * Dagger Hilt. A context listener registered at construction triggers member injection through
 * CustomQrScannerActivityComponent, guarded by a flag so it runs at most once. The
 * ActivityComponentManager behind generatedComponent is built on first use under double-checked
 * locking. onCreate fetches a SavedStateHandleHolder only for an application that is a
 * GeneratedComponentManager, and onDestroy clears it.
 */
package io.cyvenor.tada.driver.ui.delivery;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import androidx.activity.contextaware.OnContextAvailableListener;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

public abstract class CustomQrScannerHiltActivity extends AppCompatActivity implements GeneratedComponentManagerHolder {


  /**
   * Volatile so that a manager assigned inside the lock is visible to the unlocked read in
   * componentManager.
   */
  private volatile ActivityComponentManager cachedComponentManager;
  private final Object componentLock = new Object();
  private SavedStateHandleHolder savedStateHandleHolder;
  /**
   * Becomes true on the first injection, so later calls to injectActivityIfNeeded do nothing.
   */
  private boolean injected = false;

  /**
   * The listener must exist before a context is attached, or injection would never be triggered.
   */
  CustomQrScannerHiltActivity() {
    registerContextListener();
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the superclass factory; ViewModels that Hilt does not handle fall back to it.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initSavedStateHandle();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // This stays null unless the application is a GeneratedComponentManager.
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.clear();
    }
  }

  /**
   * Overridable hook; componentManager caches its result, so it runs at most once per instance.
   */
  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public final ActivityComponentManager componentManager() {
    // Double-checked locking lets threads skip synchronization once the cached manager is set,
    // while still creating only one manager.
    if (cachedComponentManager == null) {
      synchronized (componentLock) {
        if (cachedComponentManager == null) {
          cachedComponentManager = createComponentManager();
        }
      }
    }
    return cachedComponentManager;
  }

  private void registerContextListener() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        injectActivityIfNeeded();
      }
    });
  }

  protected void injectActivityIfNeeded() {
    if (!injected) {
      // The flag is set before the cast on the next line. If the component does not implement
      // CustomQrScannerActivityComponent, that cast throws ClassCastException.
      injected = true;
      ((CustomQrScannerActivityComponent) generatedComponent()).injectCustomQrScannerActivity(UnsafeCasts.unsafeCast(this));
    }
  }

  private void initSavedStateHandle() {
    if (getApplication() instanceof GeneratedComponentManager) {
      savedStateHandleHolder =
              componentManager().getSavedStateHandleHolder();

      // Extras are supplied only when the holder reports itself invalid.
      if (savedStateHandleHolder.isInvalid()) {
        savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }
}

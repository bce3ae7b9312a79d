/*
 * Base activity that wires dependency injection for the payment wait screen. Its constructor
 * registers a context listener that injects once. Injection, getting the component, and
 * saved-state setup all share one component manager, which is created lazily under a lock.
 * onCreate attaches the saved-state holder, and onDestroy clears it. The concrete activity must be
 * a PaymentWaitActivity, because injection casts this to that type.
 */
package io.cyvenor.tada.driver.ui.finish;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import app.ui.base.BaseActivity;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

public abstract class PaymentWaitActivityBase extends BaseActivity
    implements GeneratedComponentManagerHolder {

  /**
   * Volatile, so the lock-free check in componentManager cannot observe a half-built manager.
   */
  private volatile ActivityComponentManager componentManager;

  /**
   * Locks only the creation of componentManager.
   */
  private final Object componentLock = new Object() /* lock */;

  private SavedStateHandleHolder savedStateHandleHolder;

  /**
   * Set before injecting, so a repeated or re-entrant call to injectActivity does nothing.
   */
  private boolean injected = false;

  /**
   * Because the listener is registered this early, injection fires within super.onCreate, ahead of
   * initSavedStateHandle.
   */
  PaymentWaitActivityBase() {
        registerContextListener();
    }

    private void registerContextListener() {
        addOnContextAvailableListener(
            new OnContextAvailableListener() {
                @Override
                public void onContextAvailable(Context context) {
                    injectActivity();
                }
            });
    }
      /**
       * Only a GeneratedComponentManager application gets a holder; otherwise the field stays null and onDestroy skips
       * clearing it.
       */
      private void initSavedStateHandle() {
        if (getApplication() instanceof GeneratedComponentManager) {
            savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
            if (savedStateHandleHolder.isInvalid()) {
                // The default creation extras are applied only while the holder is invalid.
                savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  /**
   * Runs at most once per instance, inside the lock; override it to supply a different manager.
   */
  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Keeps the superclass factory as the delegate of the returned factory.
    return DefaultViewModelFactories.getActivityFactory(
      this, super.getDefaultViewModelProviderFactory());
  }

  protected void injectActivity() {
    if (!injected) {
      // The generated component must implement PaymentWaitActivityInjector, or this cast throws
      // ClassCastException.
      injected = true;
      ((PaymentWaitActivityInjector) generatedComponent()).injectPaymentWaitActivity(
          UnsafeCasts.<PaymentWaitActivity>unsafeCast(this));
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // super.onCreate comes first, since injection inside it creates the manager that
    // initSavedStateHandle uses.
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
  @Override
  public final ActivityComponentManager componentManager() {
    // Once the manager exists, the unlocked check skips locking. The re-check under the lock stops
    // a second manager being built when two threads race.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }
}

/*
 * Wires dependency injection into WalletTransactionCompleteActivity through Hilt's activity
 * component classes. The constructor registers a context-available listener that calls
 * injectComponent once, using the generated component of a component manager built lazily under a
 * lock. After super.onCreate, a SavedStateHandleHolder is attached when the application holds a
 * generated component, and onDestroy clears it. The default ViewModel factory is wrapped by Hilt's
 * activity factory.
 */
package io.cyvenor.tada.driver.ui.wallet;

import app.ui.base.BaseActivity;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class WalletTransactionCompleteActivityBase extends BaseActivity implements GeneratedComponentManagerHolder {
  /**
   * Volatile so the unlocked null check in componentManager cannot observe a half-built manager.
   */
  private volatile ActivityComponentManager componentManagerCache;

  private final Object componentManagerLock = new Object();

  /**
   * Limits injection to one run per activity instance.
   */
  private boolean injected = false;

  /**
   * Remains null unless the application is a GeneratedComponentManager; onDestroy guards for that
   * case.
   */
  private SavedStateHandleHolder savedStateHandleHolder;

  WalletTransactionCompleteActivityBase() {
    // The listener has to exist before onCreate, because ComponentActivity reports the context
    // during super.onCreate. That is when this activity's fields get injected.
    registerContextListener();
  }

  private void registerContextListener() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
          @Override
          public void onContextAvailable(Context context) {
            injectComponent();
          }
        });
  }

  private void initSavedStateHolder() {
    if (getApplication() instanceof GeneratedComponentManager) {
      savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
      // Extras are supplied only for an invalid holder, so existing extras are not replaced.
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
    return DefaultViewModelFactories.getActivityFactory(
        this,
        super.getDefaultViewModelProviderFactory());
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initSavedStateHolder();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.clear();
    }
  }

  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public final ActivityComponentManager componentManager() {
    if (componentManagerCache == null) {
      synchronized (componentManagerLock) {
        // Checked again under the lock, so only the first thread to enter creates the manager.
        if (componentManagerCache == null) {
          componentManagerCache = createComponentManager();
        }
      }
    }
    return componentManagerCache;
  }

  protected void injectComponent() {
    if (!injected) {
      // Set ahead of the call, so a nested invocation returns without injecting twice.
      injected = true;
      WalletTransactionCompleteComponent component = ((WalletTransactionCompleteComponent) generatedComponent());
      // Throws ClassCastException unless this is a WalletTransactionCompleteActivity.
      WalletTransactionCompleteActivity walletTransactionCompleteActivity = ((WalletTransactionCompleteActivity) UnsafeCasts.unsafeCast(this));
      component.injectWalletTransactionCompleteActivity(walletTransactionCompleteActivity);
    }
  }
}

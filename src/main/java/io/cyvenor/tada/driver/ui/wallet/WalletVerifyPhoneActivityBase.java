/*
 * Wires dependency injection into WalletVerifyPhoneActivity through Hilt's activity component
 * classes. A listener added in the constructor triggers a single injectComponent once the context
 * is available, using the generated component from a lazily locked component manager. onCreate
 * sets up a SavedStateHandleHolder when the application holds a generated component, and onDestroy
 * clears it. The default ViewModel factory is wrapped by Hilt's activity factory.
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

public abstract class WalletVerifyPhoneActivityBase extends BaseActivity implements GeneratedComponentManagerHolder {
  /**
   * Volatile so that the first check in componentManager can safely skip the lock.
   */
  private volatile ActivityComponentManager componentManagerCache;

  private final Object componentManagerLock = new Object();

  /**
   * Ensures injection runs only once.
   */
  private boolean injected = false;

  /**
   * Null when the application is not a GeneratedComponentManager, so onDestroy checks before
   * clearing.
   */
  private SavedStateHandleHolder savedStateHandleHolder;

  WalletVerifyPhoneActivityBase() {
    // Must be registered before onCreate, since ComponentActivity fires context-available
    // listeners inside super.onCreate. This is where injection happens.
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
      // Only an invalid holder receives the default creation extras.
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
        // The recheck under the lock means two racing callers still share one manager.
        if (componentManagerCache == null) {
          componentManagerCache = createComponentManager();
        }
      }
    }
    return componentManagerCache;
  }

  protected void injectComponent() {
    if (!injected) {
      // Set before injecting, so a nested call cannot repeat the injection.
      injected = true;
      WalletVerifyPhoneComponent component = ((WalletVerifyPhoneComponent) generatedComponent());
      // Any concrete class other than WalletVerifyPhoneActivity fails here with
      // ClassCastException.
      WalletVerifyPhoneActivity walletVerifyPhoneActivity = ((WalletVerifyPhoneActivity) UnsafeCasts.unsafeCast(this));
      component.injectWalletVerifyPhoneActivity(walletVerifyPhoneActivity);
    }
  }
}

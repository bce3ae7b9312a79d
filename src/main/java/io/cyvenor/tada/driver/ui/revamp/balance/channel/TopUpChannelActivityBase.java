/*
 * Adds Hilt member injection and view-model support to TopUpChannelActivity. A listener registered
 * in the constructor runs when the activity gets its context inside super.onCreate. It calls
 * injectOnce, which gets the activity component from a lazily created ActivityComponentManager and
 * injects this instance. onCreate then links the manager's SavedStateHandleHolder to the default
 * view-model creation extras, and onDestroy clears that holder. View models are built through
 * Hilt's activity factory, which wraps the parent factory.
 */
package io.cyvenor.tada.driver.ui.revamp.balance.channel;

import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import app.ui.base.BaseActivity;

import androidx.activity.contextaware.OnContextAvailableListener;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

public abstract class TopUpChannelActivityBase extends BaseActivity implements GeneratedComponentManagerHolder {
  private final Object componentManagerLock = new Object();

  private volatile ActivityComponentManager componentManagerInstance;

  private SavedStateHandleHolder savedStateHandleHolder;

  /**
   * Set before the injector is called, so a repeated context-available callback does not inject
   * again.
   */
  private boolean injected = false;

  TopUpChannelActivityBase() {
    registerContextListener();
  }

  private void registerContextListener() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        injectOnce();
      }
    });
  }

  private void initSavedStateHandle() {
    // Setup is skipped when the Application is not a Hilt component holder, and
    // savedStateHandleHolder then stays null, which is why onDestroy checks it.
    if (getApplication() instanceof GeneratedComponentManager) {
      savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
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
        this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initSavedStateHandle();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Clear the SavedStateHandle holder
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.clear();
    }
  }

  /**
   * Called from componentManager() at most once per activity instance, because the manager is
   * created under the lock.
   */
  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public final ActivityComponentManager componentManager() {
    // The volatile field lets a thread skip the lock once the manager exists. The second check
    // inside the lock stops two racing threads from each creating a manager.
    if (componentManagerInstance == null) {
      synchronized (componentManagerLock) {
        if (componentManagerInstance == null) {
          componentManagerInstance = createComponentManager();
        }
      }
    }
    return componentManagerInstance;
  }

  // Injects the activity's members only on the first context availability
  protected void injectOnce() {
    if (!injected) {
      injected = true;
      ((TopUpChannelActivityInjector) generatedComponent())
          .injectTopUpChannelActivity((TopUpChannelActivity) UnsafeCasts.unsafeCast(this));
    }
  }
}

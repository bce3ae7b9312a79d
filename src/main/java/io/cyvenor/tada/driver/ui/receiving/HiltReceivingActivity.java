/*
 * Injects the receiving activity through Hilt in the same way as the other Hilt activity bases,
 * here on top of BaseOnlineActivity. A listener registered in the constructor triggers one-time
 * member injection when the context first becomes available. The component manager is built
 * lazily. It supplies the saved-state handle holder in onCreate, and that holder is cleared in
 * onDestroy. ViewModels are created through Hilt's activity factory.
 */
package io.cyvenor.tada.driver.ui.receiving;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import io.cyvenor.tada.driver.ui.BaseOnlineActivity;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import androidx.activity.contextaware.OnContextAvailableListener;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

public abstract class HiltReceivingActivity extends BaseOnlineActivity implements GeneratedComponentManagerHolder {
  /**
   * volatile so the double-checked lazy initialisation in componentManager() safely publishes the
   * instance.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private SavedStateHandleHolder savedStateHandleHolder;

  /**
   * Set only once; later context-available callbacks see true and skip injection.
   */
  private boolean injected = false;

  HiltReceivingActivity() {
    super();
    // The listener must be registered before onCreate, because ComponentActivity fires
    // context-available callbacks during its own onCreate.
    registerOnContextAvailableListener();
  }

  private void registerOnContextAvailableListener() {
    this.addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        injectIfNeeded();
      }
    });
  }

  private void initSavedStateHandleHolder() {
    // Outside a Hilt-generated application the holder is never assigned, so onDestroy must
    // tolerate null.
    if (getApplication() instanceof GeneratedComponentManager) {
      this.savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
      // The holder takes the default creation extras only while it is invalid.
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
    // Hilt's factory is consulted first, and the superclass factory is passed as the fallback.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    initSavedStateHandleHolder();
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
    // Double-checked locking: only the thread that finds the field still null inside the lock
    // creates the manager.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  protected void injectIfNeeded() {
    // Members are injected only once, when the context first becomes available.
    if (!injected) {
      // Marking the flag first means a failing injection is not attempted again.
      injected = true;
      ((ReceivingActivityComponent) generatedComponent()).injectReceivingActivity(UnsafeCasts.<ReceivingActivity>unsafeCast(this));
    }
  }
}

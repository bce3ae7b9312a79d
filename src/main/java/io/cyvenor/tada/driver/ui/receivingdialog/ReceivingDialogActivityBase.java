/*
 * Base activity that injects a ReceivingDialogActivity's fields and manages the saved-state holder
 * for its view models. A context-available listener registered in the constructor triggers
 * injection, which runs at most once and reaches the component through a lazily built
 * ActivityComponentManager. onCreate then prepares the saved-state holder, and onDestroy clears
 * it.
 */
package io.cyvenor.tada.driver.ui.receivingdialog;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import app.ui.base.BaseActivity;

public abstract class ReceivingDialogActivityBase extends BaseActivity implements dagger.hilt.internal.GeneratedComponentManagerHolder {
  private dagger.hilt.android.internal.managers.SavedStateHandleHolder savedStateHandleHolder;

  private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManagerCache;

  private final Object componentLock = new Object();

  private boolean injected = false;

  ReceivingDialogActivityBase() {
    // Registered in the constructor so the listener is in place before any lifecycle callback can
    // make a context available.
    registerOnContextAvailableListener();
  }

  private void registerOnContextAvailableListener() {
    this.addOnContextAvailableListener(new androidx.activity.contextaware.OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        ReceivingDialogActivityBase.this.inject();
      }
    });
  }

  private void initSavedStateHandle() {
    // When the application is not a dagger.hilt.internal.GeneratedComponentManager, this is skipped and savedStateHandleHolder stays null.
    if (getApplication() instanceof dagger.hilt.internal.GeneratedComponentManager) {
      savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
      // Extras are set only when the holder reports itself invalid; a holder that is already valid
      // keeps what it has.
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
    // Wraps the superclass's default factory rather than replacing it.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(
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
    // Null when onCreate skipped the holder setup, so clearing is guarded.
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.clear();
    }
  }

  protected dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
    return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
  }

  protected void inject() {
    if (!injected) {
      // Set before the component call, so repeated context-available callbacks do not inject
      // twice.
      injected = true;
      ((ReceivingDialogActivityComponent) generatedComponent()).injectReceivingDialogActivity(dagger.hilt.internal.UnsafeCasts.<ReceivingDialogActivity>unsafeCast(this));
    }
  }

  @Override
  public final dagger.hilt.android.internal.managers.ActivityComponentManager componentManager() {
    // Lazily created with double-checked locking.
    if (componentManagerCache == null) {
      synchronized (componentLock) {
        if (componentManagerCache == null) {
          componentManagerCache = createComponentManager();
        }
      }
    }
    return componentManagerCache;
  }
}

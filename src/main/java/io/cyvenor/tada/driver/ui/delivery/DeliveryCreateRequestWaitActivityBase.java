/*
 * Wires Hilt injection into DeliveryCreateRequestWaitActivity. The constructor registers a
 * context-available listener, so fields are injected while super.onCreate runs, before the
 * subclass's own onCreate code after that call. onCreate then prepares the saved-state holder and
 * onDestroy clears it. One lazily built component manager serves injection, view-model creation
 * and the saved-state steps.
 */
package io.cyvenor.tada.driver.ui.delivery;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import app.ui.base.BaseActivity;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import androidx.activity.contextaware.OnContextAvailableListener;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

/**
 * Base class for DeliveryCreateRequestWaitActivity. Subclasses must live in this package, since the constructor is
 * package-private.
 */
public abstract class DeliveryCreateRequestWaitActivityBase extends BaseActivity implements GeneratedComponentManagerHolder {


  /**
   * Built at most once by componentManager(); volatile so a thread that skips the lock still sees
   * the finished manager.
   */
  private volatile ActivityComponentManager cachedComponentManager;
  private final Object componentLock = new Object();
  private SavedStateHandleHolder savedStateHandleHolder;
  /**
   * Set before the inject call, so a repeated context-available event or an early call from a
   * subclass injects nothing a second time.
   */
  private boolean injected = false;

  DeliveryCreateRequestWaitActivityBase() {
    // Registering in the constructor, before onCreate, lets the listener fire when
    // ComponentActivity dispatches context availability inside super.onCreate.
    registerContextListener();
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the superclass factory so Hilt can build view models for this activity, with that
    // factory kept as the fallback.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Runs after super.onCreate, so injection has already happened and the default view-model
    // creation extras can be read.
    initSavedStateHandle();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // This stays null when the application is not a GeneratedComponentManager, because initSavedStateHandle then assigns
    // nothing.
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.clear();
    }
  }

  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public final ActivityComponentManager componentManager() {
    // The unlocked test keeps later calls cheap; the second test inside the lock stops two first
    // callers from each creating a manager.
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
      // The cast holds only if the component implements
      // DeliveryCreateRequestWaitActivityComponent, and unsafeCast assumes this object is a
      // DeliveryCreateRequestWaitActivity; otherwise a ClassCastException follows.
      injected = true;
      ((DeliveryCreateRequestWaitActivityComponent) generatedComponent()).injectDeliveryCreateRequestWaitActivity(UnsafeCasts.unsafeCast(this));
    }
  }

  private void initSavedStateHandle() {
    // With any other application the holder stays null and nothing more is done.
    if (getApplication() instanceof GeneratedComponentManager) {
      savedStateHandleHolder =
              componentManager().getSavedStateHandleHolder();

      // Extras are set only when the holder reports itself invalid, so a holder that already has
      // them keeps them.
      if (savedStateHandleHolder.isInvalid()) {
        savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }
}

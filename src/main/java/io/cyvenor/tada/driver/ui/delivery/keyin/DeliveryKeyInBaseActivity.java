/*
 * Provides the Hilt wiring under DeliveryKeyInActivity: the constructor registers a listener that
 * injects fields once the context is available, componentManager lazily creates the single
 * ActivityComponentManager behind generatedComponent, and the view-model factory is wrapped.
 * onCreate binds a SavedStateHandleHolder from that manager and onDestroy clears it, with both
 * steps skipped when the application is not a GeneratedComponentManager.
 */
package io.cyvenor.tada.driver.ui.delivery.keyin;

import app.ui.base.BaseActivity;

import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.internal.GeneratedComponentManagerHolder;

import dagger.hilt.internal.UnsafeCasts;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

public abstract class DeliveryKeyInBaseActivity extends BaseActivity implements GeneratedComponentManagerHolder {
  private SavedStateHandleHolder savedStateHandleHolder;

  /**
   * Read without a lock in componentManager, so volatile is needed for safe publication of the
   * manager.
   */
  private volatile ActivityComponentManager activityComponentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  /**
   * Package-private constructor; hooking the listener here means injection needs no explicit call
   * from the subclass.
   */
  DeliveryKeyInBaseActivity() {
    registerContextListener();
  }

  private void registerContextListener() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        injectActivity();
      }
    });
  }

  /**
   * Holder stays null for applications that are not GeneratedComponentManager instances; an
   * invalid holder receives the default creation extras before view models use it.
   */
  private void initSavedStateHandle() {
    if (getApplication() instanceof GeneratedComponentManager) {
      savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
      if (savedStateHandleHolder.isInvalid()) {
        savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  @Override
  public final ActivityComponentManager componentManager() {
    // Double-checked lazy creation: the locked recheck prevents two racing threads from each
    // calling createComponentManager.
    if (activityComponentManager == null) {
      synchronized (componentManagerLock) {
        if (activityComponentManager == null) {
          activityComponentManager = createComponentManager();
        }
      }
    }
    return activityComponentManager;
  }

  /**
   * Protected so a subclass can supply a different ActivityComponentManager; componentManager
   * calls it at most once per instance.
   */
  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * Injects the activity explicitly.
   */
  protected void injectActivity() {
    if (!injected) {
      // Marked first so a second dispatch is a no-op; the unchecked cast requires the instance to
      // be a DeliveryKeyInActivity.
      injected = true;
      ((DeliveryKeyInActivityInjector) generatedComponent()).injectDeliveryKeyInActivity(UnsafeCasts.<DeliveryKeyInActivity>unsafeCast(this));
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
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
}

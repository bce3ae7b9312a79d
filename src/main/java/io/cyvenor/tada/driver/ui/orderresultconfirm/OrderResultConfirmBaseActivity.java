/*
 * Wires an OrderResultConfirmActivity subclass into a Hilt activity component. A listener
 * registered by the constructor calls injectActivity when a context becomes available, and the
 * component, cast to OrderResultConfirmActivityInjector, injects the activity a single time.
 * componentManager creates the ActivityComponentManager on first use and returns that same
 * instance afterwards. During onCreate the SavedStateHandleHolder receives default creation extras
 * if needed, and onDestroy releases it.
 */
package io.cyvenor.tada.driver.ui.orderresultconfirm;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import app.ui.base.BaseActivity;

import androidx.activity.contextaware.OnContextAvailableListener;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

public abstract class OrderResultConfirmBaseActivity extends BaseActivity implements GeneratedComponentManagerHolder {
  OrderResultConfirmBaseActivity() {
    super();
    // Only the listener is set up at construction; dependencies arrive when the context callback
    // runs, so they cannot be used in the constructor.
    _initHiltInternal();
  }

  // Injects the activity as soon as a context is available.
  private void _initHiltInternal() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        injectActivity();
      }
    });
  }

  private SavedStateHandleHolder savedStateHandleHolder;

  private void initSavedStateHandle() {
    // Holder setup depends on the application being a generated component manager; otherwise
    // savedStateHandleHolder remains null.
    if (getApplication() instanceof GeneratedComponentManager) {
      savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
      // An already valid holder keeps the extras it has; an invalid one is given the activity's
      // default creation extras.
      if (savedStateHandleHolder.isInvalid()) {
        savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  /**
   * Marked volatile so the first, unlocked read in componentManager never sees a partly
   * constructed manager.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  @Override
  public final ActivityComponentManager componentManager() {
    // Outer check avoids locking after creation; the inner check under componentManagerLock
    // prevents a second manager when two threads arrive together.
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

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The superclass factory becomes the delegate of Hilt's activity-level factory.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Follows super.onCreate so the base activity is initialized before the holder is fetched and
    // filled.
    initSavedStateHandle();
  }

  @Override
  protected  void onDestroy() {
    super.onDestroy();
    // Guards the case where onCreate left the holder unassigned.
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.clear();
    }
  }

  protected void injectActivity() {
    // The flag flips before the component is called, so injection never runs twice for the same
    // activity.
    if (!injected) {
      injected = true;
      ((OrderResultConfirmActivityInjector) generatedComponent()).injectOrderResultConfirmActivity(UnsafeCasts.<OrderResultConfirmActivity>unsafeCast(this));
    }
  }
}

/*
 * Adds Hilt member injection and view-model support to ReviewActivity. The constructor registers a
 * context-available listener that calls injectOnce once the activity has a context, which happens
 * inside super.onCreate. injectOnce gets the activity component from a lazily created
 * ActivityComponentManager and injects this instance. onCreate then gives the manager's
 * SavedStateHandleHolder the default view-model creation extras, and onDestroy clears that holder.
 * View models come from Hilt's activity factory, which wraps the parent factory.
 */
package io.cyvenor.tada.driver.ui.review;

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

public abstract class ReviewActivityBase extends BaseActivity implements GeneratedComponentManagerHolder {
  private final Object componentManagerLock = new Object();

  private volatile ActivityComponentManager componentManagerInstance;

  private SavedStateHandleHolder savedStateHandleHolder;

  /**
   * Set before the injector runs, so any further context-available callback skips injection.
   */
  private boolean injected = false;

  ReviewActivityBase() {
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
    // Setup happens only when the Application is a Hilt component holder. Otherwise
    // savedStateHandleHolder stays null, which onDestroy checks for.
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

  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public final ActivityComponentManager componentManager() {
    // The volatile read avoids the lock once the manager exists, and the recheck under the lock
    // keeps concurrent callers from creating two managers.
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
      ((ReviewActivityInjector) generatedComponent())
          .injectReviewActivity((ReviewActivity) UnsafeCasts.unsafeCast(this));
    }
  }
}

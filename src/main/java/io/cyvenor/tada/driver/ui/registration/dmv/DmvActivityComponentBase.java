/*
 * Connects a registration activity to Dagger Hilt injection. The constructor registers a context
 * listener that calls injectActivity. injectActivity gets the component from the lazily built
 * ActivityComponentManager and passes this instance, cast to RegistrationDmvActivity, to
 * DmvActivityInjector. onCreate links the manager's SavedStateHandleHolder to the default
 * view-model creation extras, and onDestroy clears it.
 */
package io.cyvenor.tada.driver.ui.registration.dmv;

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

import io.cyvenor.tada.driver.ui.registration.BaseRegistrationActivity;

public abstract class DmvActivityComponentBase extends BaseRegistrationActivity implements GeneratedComponentManagerHolder {

  /**
   * Stays null unless the application is a GeneratedComponentManager, which is why onDestroy
   * checks for null.
   */
  private SavedStateHandleHolder savedStateHandleHolder;

  /**
   * Volatile so the unlocked read in componentManager sees a fully built manager set by another
   * thread.
   */
  private volatile ActivityComponentManager componentManagerInstance;
  private final Object componentManagerLock = new Object();

  /**
   * Set before the injector call, so a repeated context callback does nothing.
   */
  private boolean injected = false;

  DmvActivityComponentBase() {
    registerContextListener();
  }

  /**
   * Injects the activity as soon as its context becomes available.
   */
  private void registerContextListener() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        injectActivity();
      }
    });
  }

  private void initSavedStateHandle() {
    // The assignment runs whenever the application check passes, so a valid holder is still stored
    // and only setExtras is skipped.
    if (getApplication() instanceof GeneratedComponentManager
        && (savedStateHandleHolder = componentManager().getSavedStateHandleHolder()).isInvalid()) {
      savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
    }
  }

  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  protected void injectActivity() {
    // The cast throws ClassCastException if the component does not implement DmvActivityInjector.
    if (!injected) {
      // Injection runs only once per instance.
      injected = true;
      ((DmvActivityInjector) generatedComponent()).injectRegistrationDmvActivity(UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories
        .getActivityFactory(this, super.getDefaultViewModelProviderFactory());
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

  @Override
  public final ActivityComponentManager componentManager() {
    // The second null check inside the lock stops two racing threads from each creating a manager.
    if (componentManagerInstance == null) {
      synchronized (componentManagerLock) {
        if (componentManagerInstance == null) {
          componentManagerInstance = createComponentManager();
        }
      }
    }
    return componentManagerInstance;
  }
}

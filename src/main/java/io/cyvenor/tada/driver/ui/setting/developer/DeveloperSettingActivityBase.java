/*
 * Adds Hilt injection to the developer settings screen, extending AppCompatActivity directly. A
 * context listener set up in the constructor calls injectActivity, which casts the activity
 * component to DeveloperSettingActivityInjector and injects this instance only once.
 * componentManager builds one manager lazily and shares it between injection and onCreate. After
 * super.onCreate the saved-state holder is read from that manager, and onDestroy clears it once
 * super.onDestroy returns.
 */
package io.cyvenor.tada.driver.ui.setting.developer;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import androidx.activity.contextaware.OnContextAvailableListener;

public abstract class DeveloperSettingActivityBase extends AppCompatActivity implements GeneratedComponentManagerHolder {
  /**
   * Null until the first componentManager call; volatile so that the unlocked read in the double
   * check sees a complete object.
   */
  private volatile ActivityComponentManager activityComponentManager;

  private final Object lock = new Object();

  /**
   * Keeps injectActivity to a single injection even if the context callback fires more than once.
   */
  private boolean injected = false;

  private SavedStateHandleHolder savedStateHandleHolder;

  DeveloperSettingActivityBase() {
    super();

    registerContextListener();
  }

  // Members are injected as soon as a context is available.
  private void registerContextListener() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        DeveloperSettingActivityBase.this.injectActivity();
      }
    });
  }

  private void initSavedStateHandle() {
    // The holder is set up only for a GeneratedComponentManager application. Otherwise it stays null and onDestroy skips
    // clearing it.
    if (getApplication() instanceof GeneratedComponentManager) {
      savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
      if (savedStateHandleHolder.isInvalid()) {
        // The holder receives creation extras only when it reports itself invalid, so valid
        // holders keep their current extras.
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
    // The superclass teardown runs first, so the holder stays intact until that work is done.
    super.onDestroy();
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.clear();
    }
  }

  /**
   * Protected so that a subclass can supply its own manager; componentManager calls it at most
   * once per instance.
   */
  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  protected void injectActivity() {
    if (!injected) {
      // The flag is raised before the cast and call, so if injection throws it is not retried
      // later.
      injected = true;
      ((DeveloperSettingActivityInjector) generatedComponent()).injectDeveloperSettingActivity((DeveloperSettingActivity) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public final ActivityComponentManager componentManager() {
    if (activityComponentManager == null) {
      synchronized (lock) {
        if (activityComponentManager == null) {
          // The inner check under the lock ensures that only one of several racing threads creates
          // the manager.
          activityComponentManager = createComponentManager();
        }
      }
    }
    return activityComponentManager;
  }
}

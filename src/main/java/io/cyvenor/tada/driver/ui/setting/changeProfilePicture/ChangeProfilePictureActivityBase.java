/*
 * Adds Hilt injection to the profile-picture change screen on top of BaseRegistrationActivity. The
 * constructor registers a context listener whose callback runs injectActivity, which casts the
 * activity component to ChangeProfilePictureActivityInjector and injects this instance once. The
 * component manager is created lazily and shared by injection and by onCreate, which reads the
 * saved-state holder from it after super.onCreate. onDestroy clears that holder if it was set.
 */
package io.cyvenor.tada.driver.ui.setting.changeProfilePicture;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import io.cyvenor.tada.driver.ui.registration.BaseRegistrationActivity;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import androidx.activity.contextaware.OnContextAvailableListener;

public abstract class ChangeProfilePictureActivityBase extends BaseRegistrationActivity implements GeneratedComponentManagerHolder {
  /**
   * Volatile because componentManager reads it outside the lock, and without volatile a thread
   * could see a partly built manager.
   */
  private volatile ActivityComponentManager activityComponentManager;

  private final Object lock = new Object();

  /**
   * A one-way flag: once it is true, injectActivity does nothing, so the fields are injected at
   * most once.
   */
  private boolean injected = false;

  private SavedStateHandleHolder savedStateHandleHolder;

  ChangeProfilePictureActivityBase() {
    super();

    // The listener has to exist before the context becomes available, so it is added here rather
    // than in a lifecycle method.
    registerContextListener();
  }

  // Members are injected as soon as a context is available.
  private void registerContextListener() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        ChangeProfilePictureActivityBase.this.injectActivity();
      }
    });
  }

  private void initSavedStateHandle() {
    // The holder is set up only for a GeneratedComponentManager application. Otherwise it stays null and onDestroy skips
    // clearing it.
    if (getApplication() instanceof GeneratedComponentManager) {
      savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
      // Creation extras are supplied only while the holder is invalid, so an already valid holder
      // is left as it is.
      if (savedStateHandleHolder.isInvalid()) {
        savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public final ActivityComponentManager componentManager() {
    if (activityComponentManager == null) {
      synchronized (lock) {
        if (activityComponentManager == null) {
          // The double check means that two threads racing here still end up with one manager,
          // built by createComponentManager.
          activityComponentManager = createComponentManager();
        }
      }
    }
    return activityComponentManager;
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hands the superclass factory to Hilt's activity factory, which wraps it as its delegate.
    return DefaultViewModelFactories.getActivityFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  protected void injectActivity() {
    if (!injected) {
      // Setting the flag first means that if the injector throws, injection is not attempted
      // again.
      injected = true;
      ((ChangeProfilePictureActivityInjector) generatedComponent()).injectChangeProfilePictureActivity((ChangeProfilePictureActivity) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initSavedStateHandle();
  }

  @Override
  protected void onDestroy() {
    // The superclass finishes its destroy work before the holder is cleared.
    super.onDestroy();
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.clear();
    }
  }
}

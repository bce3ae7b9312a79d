/*
 * Abstract base for RegistrationProfilePictureActivity that connects Hilt injection to the
 * activity lifecycle. A context-available listener registered in the constructor injects the
 * activity once, using the component from componentManager(). That manager is created lazily and
 * shared by all later callers. onCreate takes the saved-state holder from the same manager and
 * gives it view-model creation extras, and onDestroy clears it. The default view-model factory
 * wraps the superclass factory so view models can come from Hilt.
 */
package io.cyvenor.tada.driver.ui.registration.profilepicture;

import android.app.Application;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import io.cyvenor.tada.driver.ui.registration.BaseRegistrationActivity;

public abstract class ProfilePictureActivityBase extends BaseRegistrationActivity
    implements GeneratedComponentManagerHolder {

  /**
   * Created on first use by componentManager(); volatile so a thread that sees a non-null value
   * also sees the finished manager.
   */
  private volatile ActivityComponentManager componentManagerInstance;
  private final Object componentManagerLock = new Object();
  private SavedStateHandleHolder savedStateHandle;
  /**
   * Ensures injectActivity injects members no more than once for this instance.
   */
  private boolean injected = false;

  ProfilePictureActivityBase() {
    this.registerContextListener();
  }

  private void registerContextListener() {
    // Runs injectActivity as soon as the activity reports its context is available.
    addOnContextAvailableListener((__) -> injectActivity());
  }

  private void initSavedStateHandle() {
    Application app = getApplication();
    // The saved state holder is only set up when the application hosts the generated components.
    if (app instanceof GeneratedComponentManager) {
      savedStateHandle = componentManager().getSavedStateHandleHolder();
      // Extras are only supplied when the holder is invalid, so existing extras are left
      // untouched.
      if (savedStateHandle.isInvalid()) {
        savedStateHandle.setExtras(getDefaultViewModelCreationExtras());
      }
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
    // Null if the application was not a GeneratedComponentManager, since the holder is then never
    // fetched.
    if (savedStateHandle != null) {
      savedStateHandle.clear();
    }
  }

  /**
   * Returns the generated component.
   */
  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the superclass factory, which serves as the delegate inside the returned factory.
    return DefaultViewModelFactories.getActivityFactory(
        this,
        super.getDefaultViewModelProviderFactory());
  }

  /**
   * Lazily creates the component manager once, guarded by a lock.
   */
  @Override
  public final ActivityComponentManager componentManager() {
    if (componentManagerInstance == null) {
      synchronized (componentManagerLock) {
        // Second check under the lock so that two racing threads end up sharing one manager
        // instead of building two.
        if (componentManagerInstance == null) {
          componentManagerInstance = createComponentManager();
        }
      }
    }
    return componentManagerInstance;
  }

  /**
   * An activity subclass which wishes to provide its own component manager can override
   * this method.
   */
  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  /**
   * Injects the activity once, as soon as its context is available.
   */
  protected void injectActivity() {
    if (injected) {
      return;
    }
    // Flipped before injection begins, so a nested call during injection returns at the guard.
    injected = true;

    // Fails with ClassCastException unless the component implements
    // ProfilePictureActivityComponent. The unsafe cast below presumes this object is really a
    // RegistrationProfilePictureActivity.
    final ProfilePictureActivityComponent activityComponent = (ProfilePictureActivityComponent) generatedComponent();
    activityComponent.injectRegistrationProfilePictureActivity(
        UnsafeCasts.<RegistrationProfilePictureActivity>unsafeCast(this));
  }
}

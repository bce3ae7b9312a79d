/*
 * Prepares dependency injection for its activity subclass. A context listener set up in the
 * constructor calls inject() once, and inject() injects this instance as PersonalInfoActivity via
 * PersonalInfoActivityComponent. onCreate then fetches the saved state handle holder from the same
 * lazily built component manager and fills its extras when it is invalid. The manager is created
 * at most once per instance under double-checked locking. onDestroy clears the holder if one was
 * obtained.
 */
package io.cyvenor.tada.driver.ui.setting.personalinfo;

import app.ui.base.BaseActivity;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

public abstract class PersonalInfoActivityBase extends BaseActivity implements dagger.hilt.internal.GeneratedComponentManagerHolder {
  /**
   * Volatile is what makes the lock-free null check in componentManager() see a fully built
   * manager.
   */
  private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private dagger.hilt.android.internal.managers.SavedStateHandleHolder savedStateHandleHolder;

  /**
   * Makes inject() effective only on its first call per instance.
   */
  private boolean injected = false;

  PersonalInfoActivityBase() {
    registerInjectListener();
  }

  /**
   * Registers the inject listener to allow injection on attaching the context
   */
  private void registerInjectListener() {
    addOnContextAvailableListener(new androidx.activity.contextaware.OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        PersonalInfoActivityBase.this.inject();
      }
    });
  }

  /**
   * Hands the default view model creation extras to the saved state handle holder while it is invalid.
   */
  private void initSavedStateHandle() {
    // If the application is not a dagger.hilt.internal.GeneratedComponentManager, the holder stays null and onDestroy skips clearing it.
    if (getApplication() instanceof dagger.hilt.internal.GeneratedComponentManager) {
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
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Runs after super.onCreate, so the holder is linked only once the superclass's creation steps
    // are done.
    initSavedStateHandle();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.clear();
    }
  }

  protected dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
    return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      // Throws ClassCastException when the generated component does not implement
      // PersonalInfoActivityComponent.
      PersonalInfoActivityComponent component = (PersonalInfoActivityComponent) generatedComponent();
      component.injectPersonalInfoActivity((PersonalInfoActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public final dagger.hilt.android.internal.managers.ActivityComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        // The re-check under the lock prevents a duplicate manager when two threads race past the
        // outer null check.
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }
}

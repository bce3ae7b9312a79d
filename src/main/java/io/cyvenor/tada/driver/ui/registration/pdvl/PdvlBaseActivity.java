/*
 * Provides the Hilt setup for the PDVL registration screen. The constructor registers a context
 * listener that injects the activity through the component that componentManager() builds. The
 * component manager is created lazily under a lock and is shared by injection,
 * generatedComponent() and the saved-state setup in onCreate. onDestroy clears the saved-state
 * holder if onCreate set one.
 */
package io.cyvenor.tada.driver.ui.registration.pdvl;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import io.cyvenor.tada.driver.ui.registration.BaseRegistrationActivity;

/**
 * Injects RegistrationPdvlActivity through its component once a context exists, and ties a
 * saved-state holder to the activity's lifetime.
 */
public abstract class PdvlBaseActivity extends BaseRegistrationActivity
    implements GeneratedComponentManagerHolder {

  private SavedStateHandleHolder savedStateHandleHolder;
  private volatile ActivityComponentManager componentManagerInstance;
  private final Object componentLock = new Object();
  private boolean injected = false;

  PdvlBaseActivity() {
    // ComponentActivity dispatches the context inside its onCreate, so injection is finished
    // before code that runs after super.onCreate.
    addOnContextAvailableListener(context -> injectActivity());
  }

  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  protected void injectActivity() {
    // The flag is set before the inject call, so a second context dispatch does not inject again.
    if (!injected) {
      injected = true;
      ((PdvlActivityComponent) generatedComponent())
          .injectRegistrationPdvlActivity(UnsafeCasts.<RegistrationPdvlActivity>unsafeCast(this));
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (getApplication() instanceof GeneratedComponentManager) {
      savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
      // Default creation extras are set only when the holder reports itself invalid.
      if (savedStateHandleHolder.isInvalid()) {
        savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Null when the application is not a GeneratedComponentManager, because onCreate then never
    // assigns the holder.
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.clear();
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final ActivityComponentManager componentManager() {
    // Double-checked locking. The volatile field lets the unlocked read skip the lock once a
    // manager is set. The second check inside the lock stops two threads from each creating a
    // manager.
    if (componentManagerInstance == null) {
      synchronized (componentLock) {
        if (componentManagerInstance == null) {
          componentManagerInstance = createComponentManager();
        }
      }
    }
    return componentManagerInstance;
  }
}

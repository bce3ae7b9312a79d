/*
 * Injects RegistrationVaccinationCardActivity through Hilt and routes its ViewModel creation
 * through Hilt. A listener added in the constructor does the one-time injection. It uses the
 * component from a lazily built ActivityComponentManager. onCreate then gives a Hilt application's
 * saved state holder its default extras, and onDestroy clears that holder.
 */
package io.cyvenor.tada.driver.ui.registration.vaccinatedstatuspage;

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

public abstract class VaccinationCardActivityBase extends BaseRegistrationActivity
    implements GeneratedComponentManagerHolder {

  private SavedStateHandleHolder savedStateHandleHolder;

  /** The lazily created component manager. */
  private volatile ActivityComponentManager componentManagerInstance;

  private final Object componentLock = new Object();

  private boolean injected = false;

  /** Creates the component manager. */
  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  /** Injects this activity through the generated component, only once. */
  protected void injectActivity() {
    // The component must implement VaccinationCardComponent and this object must be a
    // RegistrationVaccinationCardActivity, or the casts below throw ClassCastException. The flag
    // is set first, so a re-entrant call skips injection.
    if (!injected) {
      injected = true;
      ((VaccinationCardComponent) generatedComponent())
          .injectRegistrationVaccinationCardActivity(
              ((RegistrationVaccinationCardActivity) UnsafeCasts.unsafeCast(this)));
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    applySavedStateExtras();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();

    // Stays null when the application is not a GeneratedComponentManager, because
    // applySavedStateExtras then never assigns it.
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.clear();
    }
  }

  /* Hands the default creation extras to the saved state holder when it has none yet. */
  private void applySavedStateExtras() {
    if(getApplication() instanceof GeneratedComponentManager) {
      // Calling componentManager() here creates the manager if the injection listener has not
      // already done so.
      savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
      if(savedStateHandleHolder.isInvalid()){
        savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  /* Register a OnContextAvailableListener to inject the activity. */
  private void registerContextListener() {
    // Added in the constructor so the listener exists before the activity's context becomes
    // available and the callback fires.
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        injectActivity();
      }
    });
  }

  VaccinationCardActivityBase() {
    registerContextListener();
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's activity factory wraps the superclass factory: @HiltViewModel classes come from the
    // component, and others fall back to the wrapped factory.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final ActivityComponentManager componentManager() {
    // Double-checked locking: the volatile field lets the unlocked read see a finished manager,
    // and the locked recheck stops two threads from each creating one.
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

/*
 * Base activity that wires Hilt injection into RegistrationIdCardActivity. The constructor
 * registers a listener that injects through the activity component once a context is available;
 * ComponentActivity dispatches that during super.onCreate, so injection is done before
 * initSavedStateHandle runs. The component manager is created lazily under a lock and then reused.
 * The view-model factory is wrapped so Hilt view models can be built. onCreate fetches the
 * saved-state holder from the component and gives it default creation extras when it is invalid,
 * and onDestroy clears it.
 */
package io.cyvenor.tada.driver.ui.registration.nric.idcard;

import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import io.cyvenor.tada.driver.ui.registration.BaseRegistrationActivity;

/**
 * Hilt-style base of RegistrationIdCardActivity: injects it through RegistrationIdCardActivityInjector
 * and supplies the activity's view-model factory.
 */
public abstract class NricIdCardBaseActivity extends BaseRegistrationActivity implements dagger.hilt.internal.GeneratedComponentManagerHolder {
  /**
   * Volatile so the double-checked lock in componentManager publishes a fully built manager to
   * other threads.
   */
  private volatile dagger.hilt.android.internal.managers.ActivityComponentManager cachedComponentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  private SavedStateHandleHolder savedStateHandleHolder;

  /**
   * The listener must be registered here in the constructor, before the activity receives its
   * context, or the injection callback would never fire.
   */
  NricIdCardBaseActivity() {
    registerContextListener();
  }

  private void registerContextListener() {
    addOnContextAvailableListener(new androidx.activity.contextaware.OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        NricIdCardBaseActivity.this.injectRegistrationIdCardActivity();
      }
    });
  }

  private void initSavedStateHandle() {
    // The holder is fetched only when the application hosts a Hilt component; otherwise it stays
    // null.
    if (getApplication() instanceof dagger.hilt.internal.GeneratedComponentManager) {
      savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
      // Extras are set only on an invalid holder, so a holder that is already valid keeps the
      // extras it has.
      if (savedStateHandleHolder.isInvalid()) {
        savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  protected dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
    return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
  }

  protected void injectRegistrationIdCardActivity() {
    // Once this is set, repeat context callbacks skip injection. It is set early so a failed
    // injection is not retried.
    if (injected) {
      return;
    }
    injected = true;
    ((RegistrationIdCardActivityInjector) generatedComponent()).injectRegistrationIdCardActivity(dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public final dagger.hilt.android.internal.managers.ActivityComponentManager componentManager() {
    if (cachedComponentManager == null) {
      // The lock is taken only while the manager is null; later reads go through the volatile
      // field alone.
      synchronized (componentManagerLock) {
        if (cachedComponentManager == null) {
          cachedComponentManager = createComponentManager();
        }
      }
    }
    return cachedComponentManager;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the activity's default factory; Hilt's factory creates Hilt view models and hands any
    // others to the wrapped default.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(
        this,super.getDefaultViewModelProviderFactory());
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Runs after super.onCreate, by which point the context listener has already injected the
    // activity and the component exists.
    initSavedStateHandle();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Clearing is skipped when onCreate created no holder.
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.clear();
    }
  }
}

/*
 * Gives PhoneVerificationActivity, which must extend this class, its Hilt dependency injection and
 * saved-state support. The constructor registers a context-available listener that calls
 * injectActivity. injectActivity takes the component from componentManager, which builds one
 * ActivityComponentManager lazily and caches it, and passes the activity to
 * PhoneVerificationActivityInjector. onCreate then reads the SavedStateHandleHolder from that same
 * manager, and onDestroy releases it. View models come from a Hilt factory layered over the
 * superclass factory.
 */
package io.cyvenor.tada.driver.ui.login.phoneverification;

import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import app.ui.base.BaseActivity;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

public abstract class PhoneVerificationBaseActivity extends BaseActivity implements dagger.hilt.internal.GeneratedComponentManagerHolder {

  /**
   * Null until componentManager first runs; volatile so that the unlocked first read in the
   * double-checked lock sees a fully built manager.
   */
  private volatile dagger.hilt.android.internal.managers.ActivityComponentManager cachedComponentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Set before the injector call, so a later context-available event does not inject the same
   * instance again.
   */
  private boolean injected = false;

  /**
   * Package-private, so only classes in this package can extend it.
   */
  PhoneVerificationBaseActivity() {
    registerContextAvailableListener();
  }

  private void registerContextAvailableListener() {
    addOnContextAvailableListener(new androidx.activity.contextaware.OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        injectActivity();
      }
    });
  }

  private SavedStateHandleHolder savedStateHandleHolder;

  private void initSavedStateHandle() {
    if (getApplication() instanceof dagger.hilt.internal.GeneratedComponentManager) {
      savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
      if (savedStateHandleHolder.isInvalid()) {
        // When the holder reports itself invalid, it receives the activity's default view-model
        // creation extras; a holder that is already valid is left as it is.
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
    // The superclass factory is passed in as the delegate, so Hilt's activity factory is used for
    // view models.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(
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
    // Stays null when the application fails the dagger.hilt.internal.GeneratedComponentManager check in initSavedStateHandle, so there is
    // nothing to clear.
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.clear();
    }
  }

  protected dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
    return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
  }

  @Override
  public final dagger.hilt.android.internal.managers.ActivityComponentManager componentManager() {
    // Double-checked locking: createComponentManager runs at most once per activity, even when
    // several threads race here.
    if (cachedComponentManager == null) {
      synchronized (componentManagerLock) {
        if (cachedComponentManager == null) {
          cachedComponentManager = createComponentManager();
        }
      }
    }
    return cachedComponentManager;
  }

  protected void injectActivity() {
    if (!injected) {
      injected = true;
      ((PhoneVerificationActivityInjector) generatedComponent())
          .injectPhoneVerificationActivity(
              (PhoneVerificationActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    }
  }
}

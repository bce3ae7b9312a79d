package io.cyvenor.tada.driver.ui.registration.nric;

import M9.i_2;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import io.cyvenor.tada.driver.ui.registration.BaseRegistrationActivity;

/**
 * Base for RegistrationDgNRICActivity. It injects through DgNricActivityComponent, not
 * NricActivityComponent, although both are in this package.
 */
public abstract class BaseDgNricActivity extends BaseRegistrationActivity implements P9.c_2 {
  private volatile M9.a_2 cachedComponentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  private i_2 savedStateHandleHolder;

  BaseDgNricActivity() {
    registerContextListener();
  }

  private void registerContextListener() {
    addOnContextAvailableListener(new f.c_2() {
      @Override
      public void onContextAvailable(Context context) {
        BaseDgNricActivity.this.injectDgNricActivity();
      }
    });
  }

  private void initSavedStateHandle() {
    if (getApplication() instanceof P9.b_2) {
      savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
      if (savedStateHandleHolder.isInvalid()) {
        savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  protected M9.a_2 createComponentManager() {
    return new M9.a_2(this);
  }

  protected void injectDgNricActivity() {
    // Once this is set, repeat context callbacks skip injection. It is set early so a failed
    // injection is not retried.
    if (injected) {
      return;
    }
    injected = true;
    ((DgNricActivityComponent) generatedComponent()).injectRegistrationDgNRICActivity(P9.e_2.unsafeCast(this));
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public final M9.a_2 componentManager() {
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
    return L9.a_2.getActivityFactory(
        this,super.getDefaultViewModelProviderFactory());
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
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

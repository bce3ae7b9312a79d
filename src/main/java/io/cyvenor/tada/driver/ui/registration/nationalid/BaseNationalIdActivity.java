package io.cyvenor.tada.driver.ui.registration.nationalid;

import M9.i_2;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import io.cyvenor.tada.driver.ui.registration.BaseRegistrationActivity;

/**
 * Base for RegistrationNationalIdActivity; it handles one-time injection and the saved-state
 * holder's lifecycle.
 */
public abstract class BaseNationalIdActivity extends BaseRegistrationActivity implements P9.c_2 {
  private volatile M9.a_2 cachedComponentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  private i_2 savedStateHandleHolder;

  BaseNationalIdActivity() {
    registerContextListener();
  }

  private void registerContextListener() {
    addOnContextAvailableListener(new f.c_2() {
      @Override
      public void onContextAvailable(Context context) {
        BaseNationalIdActivity.this.injectNationalIdActivity();
      }
    });
  }

  private void initSavedStateHandle() {
    // A holder exists only for a P9.b_2 application; otherwise it stays null.
    if (getApplication() instanceof P9.b_2) {
      savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
      // Extras are supplied only when the holder is invalid; a valid holder keeps its own.
      if (savedStateHandleHolder.isInvalid()) {
        savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  /**
   * Subclasses may override this; componentManager calls it at most once per instance.
   */
  protected M9.a_2 createComponentManager() {
    return new M9.a_2(this);
  }

  protected void injectNationalIdActivity() {
    if (injected) {
      return;
    }
    injected = true;
    ((NationalIdActivityComponent) generatedComponent()).injectRegistrationNationalIdActivity(P9.e_2.unsafeCast(this));
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public final M9.a_2 componentManager() {
    if (cachedComponentManager == null) {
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
    // The context listener fires inside super.onCreate, so injection happens before the holder is
    // set up.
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
}

package io.cyvenor.tada.driver.ui.setting;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import base.BaseActivity;

/**
 * Base for SettingActivity that fills its fields once, when a context first becomes available.
 */
public abstract class SettingActivityBase extends BaseActivity implements P9.c_2 {
  private M9.i_2 savedStateHandleHolder;

  private volatile M9.a_2 componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  /**
   * Registering in the constructor puts the listener in place before any context is available.
   */
  SettingActivityBase() {
    registerContextListener();
  }

  private void registerContextListener() {
    addOnContextAvailableListener(new f.c_2() {
      @Override
      public void onContextAvailable(Context context) {
        injectActivity();

      }
    });
  }

  private void initSavedStateHandle() {
    // Outside a P9.b_2 application the holder stays null, and onDestroy skips clearing it.
    if (getApplication() instanceof P9.b_2) {
      savedStateHandleHolder =  componentManager().getSavedStateHandleHolder();
      if ( savedStateHandleHolder.isInvalid()) {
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
    return L9.a_2.getActivityFactory(
       SettingActivityBase.this,
        super.getDefaultViewModelProviderFactory());
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initSavedStateHandle();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    if( savedStateHandleHolder != null) {
      savedStateHandleHolder.clear();
    }
  }

  protected M9.a_2 createComponentManager() {
    return new M9.a_2(this);
  }

  @Override
  public final M9.a_2 componentManager() {
    // Double-checked locking: volatile publishes a fully built manager, and the lock stops two
    // threads from creating two.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected void injectActivity() {
    // Members are injected only once, on the first available context.
    if (injected) return;
    // The flag is set before the cast and call, so a failed injection is not retried.
    injected = true;
    SettingActivitySubcomponent rootComponent = (SettingActivitySubcomponent) generatedComponent();
    rootComponent.injectSettingActivity(P9.e_2.unsafeCast(this));
  }
}

/*
 * Base activity that attaches SettingActivity to Hilt. It lazily creates one
 * ActivityComponentManager, and that manager's component injects the concrete activity when the
 * context becomes available. The same manager provides a SavedStateHandleHolder, which onCreate
 * prepares and onDestroy clears. generatedComponent and the default view model factory both read
 * through the cached manager, so they see the same component.
 */
package io.cyvenor.tada.driver.ui.setting;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import app.ui.base.BaseActivity;

public abstract class SettingActivityBase extends BaseActivity implements dagger.hilt.internal.GeneratedComponentManagerHolder {
  private dagger.hilt.android.internal.managers.SavedStateHandleHolder savedStateHandleHolder;

  /**
   * Volatile so componentManager's lock-free first read cannot see a manager that is only partly
   * constructed.
   */
  private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  /**
   * Only subclasses in this package can call this constructor. It registers the listener before
   * the framework hands over a context.
   */
  SettingActivityBase() {
    registerContextListener();
  }

  private void registerContextListener() {
    addOnContextAvailableListener(new androidx.activity.contextaware.OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        injectActivity();

      }
    });
  }

  private void initSavedStateHandle() {
    // Outside a dagger.hilt.internal.GeneratedComponentManager application the holder stays null, and onDestroy skips clearing it.
    if (getApplication() instanceof dagger.hilt.internal.GeneratedComponentManager) {
      // The holder comes from the same manager that supplies the component, so both share one
      // lifecycle.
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
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(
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

  protected dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
    return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
  }

  @Override
  public final dagger.hilt.android.internal.managers.ActivityComponentManager componentManager() {
    // The outer check avoids locking after creation. The inner check, under the lock, stops
    // concurrent callers from creating two managers.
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
    injected = true;
    SettingActivitySubcomponent rootComponent = (SettingActivitySubcomponent) generatedComponent();
    // unsafeCast passes this base as a SettingActivity, which is valid only when the runtime
    // object is that subclass.
    rootComponent.injectSettingActivity(dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
  }
}

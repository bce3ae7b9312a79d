/*
 * Abstract activity base that hooks ExportEarningActivity into Hilt. A listener added in the
 * constructor injects the subclass once its context is ready, using the generated component from a
 * lazily built ActivityComponentManager. After super.onCreate the manager provides a saved-state
 * holder, which onDestroy clears. ViewModels come from a Hilt activity factory wrapping the
 * inherited default factory.
 */
package io.cyvenor.tada.driver.ui.history;

import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import app.ui.base.BaseActivity;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import androidx.activity.contextaware.OnContextAvailableListener;

public abstract class HiltExportEarningActivity extends BaseActivity implements GeneratedComponentManagerHolder {

  /**
   * Stays null when the application is not a GeneratedComponentManager or onCreate never ran,
   * which is why onDestroy checks it.
   */
  private SavedStateHandleHolder savedStateHandleHolder;

  /**
   * Read without locking on the fast path; volatile ensures a fully constructed manager is seen
   * once published.
   */
  private volatile ActivityComponentManager cachedComponentManager;
  private final Object componentManagerLock = new Object();
  /**
   * Flipped before the inject call so a repeated callback is a no-op.
   */
  private boolean injected = false;

  HiltExportEarningActivity() {
    super();
    addContextListener();
  }

  private void addContextListener() {
    addOnContextAvailableListener(
        new OnContextAvailableListener() {
          @Override
          public void onContextAvailable(Context context) {
            injectActivity();
          }
        });
  }

  private void initSavedStateHandle() {
    if (getApplication() instanceof GeneratedComponentManager) {
      SavedStateHandleHolder holder = componentManager().getSavedStateHandleHolder();
      savedStateHandleHolder = holder;
      // Only an invalid holder is given this activity's default ViewModel creation extras.
      if (holder.isInvalid()) {
        savedStateHandleHolder
            .setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(
        this,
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
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.clear();
    }
  }

  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  /**
   * Relies on the unchecked cast to ExportEarningActivity; the component then runs the members
   * injection for that type.
   */
  protected void injectActivity() {
    if (!injected) {
      injected = true;
      ((ExportEarningComponent) generatedComponent())
          .injectExportEarningActivity(UnsafeCasts.<ExportEarningActivity>unsafeCast(this));
    }
  }

  @Override
  public final ActivityComponentManager componentManager() {
    if (cachedComponentManager == null) {
      synchronized (componentManagerLock) {
        if (cachedComponentManager == null) {
          cachedComponentManager = createComponentManager();
        }
      }
    }
    return cachedComponentManager;
  }
}

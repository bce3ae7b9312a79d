/*
 * Hilt base activity that injects MissionDetailActivity and manages a saved-state holder across
 * its lifecycle. The constructor registers a context-available listener that calls injectActivity.
 * That call takes the generated component from a lazily created component manager and casts it to
 * the activity component interface. onCreate fetches the saved-state holder from the same manager
 * when the application is a Hilt one, and onDestroy clears it.
 */
package io.cyvenor.tada.driver.ui.ralvavo.missiondetail;

import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import app.ui.base.BaseActivity;

import androidx.activity.contextaware.OnContextAvailableListener;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

public abstract class MissionDetailActivityBase extends BaseActivity
    implements GeneratedComponentManagerHolder {
  /** Generates the {@link ActivityComponentManager} used in Hilt ActivityComponent creation. */
  protected ActivityComponentManager createComponentManager() {
    // Runs at most once per instance, inside the locked second null check in componentManager.
    return new ActivityComponentManager(this);
  }

  private final Object componentManagerLock = new Object();

  /**
   * Volatile, so a thread that sees a non-null value outside the lock also sees a fully built
   * manager.
   */
  private volatile ActivityComponentManager componentManagerInstance;

  /**
   * Set before the component is called, so a repeat listener callback skips injection.
   */
  private boolean injected = false;

  private SavedStateHandleHolder savedStateHandleHolder;

  /**
   * Package-private, so only classes in this package can extend it; the listener is registered
   * before any lifecycle callback.
   */
  MissionDetailActivityBase() {
    registerContextListener();
  }

  protected void injectActivity() {
    // The cast throws ClassCastException unless the generated component implements
    // MissionDetailActivityComponent and this object is a MissionDetailActivity.
    if (!injected) {
      injected = true;
      ((MissionDetailActivityComponent)
              generatedComponent()).injectMissionDetailActivity(
                  (MissionDetailActivity) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public final ActivityComponentManager componentManager() {
    // The unlocked check avoids locking on later calls; the recheck inside the lock stops two
    // threads from each creating a manager.
    if (componentManagerInstance == null) {
      synchronized (componentManagerLock) {
        if (componentManagerInstance == null) {
          componentManagerInstance = createComponentManager();
        }
      }
    }
    return componentManagerInstance;
  }

  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }

  private void initSavedStateHandle() {
    // Only a Hilt application supplies the holder; otherwise the field stays null.
    if (getApplication() instanceof GeneratedComponentManager) {
      savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
      if (savedStateHandleHolder.isInvalid()) {
        // Hand the invalidated holder the current creation extras.
        savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hands the superclass factory to Hilt's activity factory as its delegate.
    return DefaultViewModelFactories.getActivityFactory(
        this,
        super.getDefaultViewModelProviderFactory());
  }

  private void registerContextListener() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        injectActivity();
      }
    });
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initSavedStateHandle();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();

    // Null when the application is not a Hilt component manager, because initSavedStateHandle then
    // never assigns it.
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.clear();
    }
  }
}

/*
 * Hooks the photo-slide activity into Hilt dependency injection. The constructor registers a
 * context-available listener, so members are injected once, before code that follows
 * super.onCreate runs. onCreate then fetches the saved-state handle holder from the lazily built
 * component manager, and onDestroy clears it. The default ViewModel factory is routed through
 * Hilt's activity factory, which wraps the platform factory.
 */
package io.cyvenor.tada.driver.ui.photoslide;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import app.ui.base.BaseActivity;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import androidx.activity.contextaware.OnContextAvailableListener;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

public abstract class HiltPhotoSlideActivity extends BaseActivity implements GeneratedComponentManagerHolder {
  /**
   * Created once by componentManager() using double-checked locking; volatile makes the instance
   * published inside the lock visible to threads that read it without the lock.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private SavedStateHandleHolder savedStateHandleHolder;

  /**
   * Guards injectIfNeeded so the component's inject method runs at most once per instance.
   */
  private boolean injected = false;

  HiltPhotoSlideActivity() {
    super();
    // The listener is added here because ComponentActivity dispatches context availability from
    // its own onCreate, so this is the earliest point at which injection can happen.
    registerOnContextAvailableListener();
  }

  private void registerOnContextAvailableListener() {
    this.addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        injectIfNeeded();
      }
    });
  }

  private void initSavedStateHandleHolder() {
    // The holder is set only when the application is Hilt-generated; otherwise it stays null,
    // which is why onDestroy checks for null.
    if (getApplication() instanceof GeneratedComponentManager) {
      this.savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
      // Extras are supplied only to a holder that is not yet valid, so an existing one is reused
      // unchanged.
      if (savedStateHandleHolder.isInvalid()) {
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
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    initSavedStateHandleHolder();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.clear();
    }
  }

  @Override
  public final ActivityComponentManager componentManager() {
    // The first check skips locking once the manager exists; the second stops two racing threads
    // from each creating one.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  protected void injectIfNeeded() {
    // Members are injected only once, when the context first becomes available.
    if (!injected) {
      // The flag is set before the call, so if injection throws it is not retried on a later
      // context dispatch.
      injected = true;
      ((PhotoSlideActivityComponent) generatedComponent()).injectPhotoSlideActivity(UnsafeCasts.<PhotoSlideActivity>unsafeCast(this));
    }
  }
}

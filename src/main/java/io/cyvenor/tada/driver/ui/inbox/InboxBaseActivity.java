/*
 * Wires dependency injection and view-model creation for InboxActivity around an
 * ActivityComponentManager that is built lazily and then reused. Injection is driven by a
 * context-available listener added in the constructor, and it runs at most once per instance by
 * casting the component to InboxComponent. A SavedStateHandleHolder obtained in onCreate is kept
 * in a field so that onDestroy can clear it.
 */
package io.cyvenor.tada.driver.ui.inbox;

public abstract class InboxBaseActivity extends app.ui.base.BaseActivity implements dagger.hilt.internal.GeneratedComponentManagerHolder {
  private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;

  private final java.lang.Object componentManagerLock = new java.lang.Object();

  private boolean injected = false;

  private dagger.hilt.android.internal.managers.SavedStateHandleHolder savedStateHandleHolder;

  /**
   * Registering here means the listener exists before the activity's context becomes available, so
   * injection is not missed; the package-private constructor limits subclasses to this package.
   */
  InboxBaseActivity() {
    super();
    registerContextListener();
  }

  private void registerContextListener() {
    addOnContextAvailableListener(new androidx.activity.contextaware.OnContextAvailableListener() {
      @java.lang.Override()
      public void onContextAvailable(android.content.Context context) {
        injectActivity();
      }
    });
  }

  @java.lang.Override()
  public final java.lang.Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @java.lang.Override()
  public androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the superclass's default factory with the activity factory from
    // DefaultViewModelFactories instead of discarding it.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @java.lang.Override()
  protected void onCreate(android.os.Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initSavedStateHandle();
  }

  @java.lang.Override()
  protected void onDestroy() {
    super.onDestroy();
    // Reads the field once into a local. The field is null whenever initSavedStateHandle skipped
    // the assignment because the application is not a GeneratedComponentManager.
    dagger.hilt.android.internal.managers.SavedStateHandleHolder holder = this.savedStateHandleHolder;
    if (holder != null) {
      holder.clear();
    }
  }

  private void initSavedStateHandle() {
    if (getApplication() instanceof dagger.hilt.internal.GeneratedComponentManager
        && (savedStateHandleHolder = componentManager().getSavedStateHandleHolder()).isInvalid()) {
      savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
    }
  }

  protected dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
    return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
  }

  protected void injectActivity() {
    if (!injected) {
      injected = true;
      ((InboxComponent) generatedComponent())
          .injectInboxActivity((InboxActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    }
  }

  // Created lazily, guarded by componentManagerLock.
  @java.lang.Override()
  public final dagger.hilt.android.internal.managers.ActivityComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }
}

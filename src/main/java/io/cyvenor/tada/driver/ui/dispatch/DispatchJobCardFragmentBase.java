/*
 * Hilt base dialog fragment that injects its concrete subclass on attach and hands out a context
 * wrapper tied to this fragment's component. Both onAttach overloads build the wrapper once from
 * the host context. They then inject through the generated component, which comes from a lazily
 * created, double-checked component manager. getContext returns the cached wrapper instead of the
 * raw host context, and onGetLayoutInflater wraps the context of inflated views too.
 */
package io.cyvenor.tada.driver.ui.dispatch;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

public abstract class DispatchJobCardFragmentBase extends DialogFragment
    implements GeneratedComponentManagerHolder {
  /** Generates the {@link FragmentComponentManager} used in Hilt FragmentComponent creation. */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  private final Object componentManagerLock = new Object();

  /**
   * Volatile, so a thread that reads a non-null manager without the lock sees it fully built.
   */
  private volatile FragmentComponentManager componentManagerInstance;

  private boolean injected = false;

  /**
   * False until ensureContextWrapper first runs; while it is false, getContext returns null
   * whenever the superclass context is null.
   */
  private boolean fragmentGetContextFixDisabled;

  /**
   * Built once and kept for the fragment's lifetime, including after detach.
   */
  private ContextWrapper contextWrapper;

  protected void injectFragment() {
    // The flag makes injection happen once even when both onAttach overloads run for the same
    // attach.
    if (!injected) {
      injected = true;
      ((DispatchJobCardFragmentComponent)
              generatedComponent()).injectDispatchJobCardFragment(
                  (DispatchJobCardFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  private void ensureContextWrapper() {
    // Both fields are set together from the first host context and are never refreshed.
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      fragmentGetContextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final FragmentComponentManager componentManager() {
    // The unlocked check avoids locking once the manager exists; the recheck under the lock stops
    // a second manager from being created.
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

  @Override
  public Context getContext() {
    // Example: after detach, super.getContext() is null. With the flag false this returns null;
    // with the fix disabled it returns the earlier wrapper.
    if (super.getContext() == null && !fragmentGetContextFixDisabled) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(
        this,
        super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);

    // Fail when attached again to a different activity.
    ContextWrapper contextWrapper = this.contextWrapper;
    // The local copy is read before ensureContextWrapper, so on the first attach it is null and
    // the check passes; a later attach to another activity throws IllegalStateException.
    Preconditions.checkState(contextWrapper == null
            || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! " +
        "Hilt Fragments should not be retained.");

    ensureContextWrapper();
    injectFragment();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);

    ensureContextWrapper();
    injectFragment();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater superLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
    // Clones rather than alters the superclass inflater, so views inflated through it use a
    // context wrapped for this fragment.
    return superLayoutInflater.cloneInContext(
        FragmentComponentManager.createContextWrapper(superLayoutInflater, this));
  }

  /**
   * Package-private, so only classes in this package can extend this base.
   */
  DispatchJobCardFragmentBase() {
    super();
  }
}

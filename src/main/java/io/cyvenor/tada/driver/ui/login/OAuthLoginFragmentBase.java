/*
 * Connects a login fragment to Hilt injection. On attach it wraps the host context, then injects
 * fields once through the fragment component, which componentManager() creates lazily. getContext
 * and onGetLayoutInflater return contexts wrapped for this fragment, and ViewModels are created
 * through Hilt's fragment factory. The constructor passes a layout resource ID on to Fragment.
 */
package io.cyvenor.tada.driver.ui.login;

import dagger.hilt.internal.GeneratedComponentManagerHolder;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.Preconditions;

import dagger.hilt.internal.UnsafeCasts;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

public abstract class OAuthLoginFragmentBase extends Fragment implements GeneratedComponentManagerHolder {
  /**
   * Built on the first attach and reused afterwards; getContext returns it in place of the raw
   * context.
   */
  private ContextWrapper contextWrapper;

  /**
   * Taken from FragmentGetContextFix when the wrapper is built. When true, getContext keeps
   * returning the wrapper after detach.
   */
  private boolean contextFixDisabled;

  private final Object componentManagerLock = new Object();

  /**
   * Shared by both onAttach overloads, so the fragment is injected at most once.
   */
  private boolean injected = false;

  OAuthLoginFragmentBase(int layoutResId) {
    super(layoutResId);
  }

  private void initContextWrapper() {
    // Because of this null check, a later attach reuses the first wrapper rather than wrapping the
    // new context.
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  protected void injectIfNeeded() {
    // Set before the call, so a failed injection is not retried; this must be an
    // OAuthLoginFragment, or the cast throws ClassCastException.
    if (!injected) {
      injected = true;
      ((OAuthLoginFragmentComponent) generatedComponent()).injectOAuthLoginFragment(((OAuthLoginFragment) UnsafeCasts.unsafeCast(this)));
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // Example: after detach super.getContext() is null; with contextFixDisabled false this returns
    // null, and with it true the existing wrapper is returned.
    if (super.getContext() == null && !contextFixDisabled) {
      return null;
    }
    initContextWrapper();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    ViewModelProvider.Factory defaultViewModelProviderFactory = super.getDefaultViewModelProviderFactory();
    return DefaultViewModelFactories.getFragmentFactory(this, defaultViewModelProviderFactory);
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // The first attach passes because the wrapper is still null; a later attach passes only if the
    // wrapper's activity is the same instance as the new one.
    Preconditions.checkState(contextWrapper == null
    || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    // The wrapper must exist before injection, since injection reads the component through this
    // fragment.
    initContextWrapper();
    injectIfNeeded();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initContextWrapper();
    // If both overloads run, the injected flag stops the second one from injecting again.
    injectIfNeeded();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated with this inflater get a context wrapped for this fragment, not the bare
    // activity context.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final FragmentComponentManager componentManager() {
    // Double-checked locking: the outer test skips the lock once the manager exists, and the inner
    // test prevents a second creation under a race.
    if (fragmentComponentManager == null) {
      synchronized (componentManagerLock) {
        if (fragmentComponentManager == null) {
          fragmentComponentManager = createComponentManager();
        }
      }
    }
    return fragmentComponentManager;
  }

  /**
   * volatile lets the unlocked read in componentManager() see a fully constructed manager.
   */
  private volatile FragmentComponentManager fragmentComponentManager;
}

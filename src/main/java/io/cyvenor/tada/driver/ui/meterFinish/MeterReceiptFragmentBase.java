/*
 * Gives MeterReceiptFragment, which must extend this class, its Hilt injection. Each onAttach
 * overload builds a FragmentComponentManager context wrapper once, then calls injectFragment.
 * injectFragment gets the component from a lazily cached componentManager and passes the fragment
 * to MeterReceiptFragmentInjector. getContext and onGetLayoutInflater return wrapped contexts in
 * place of the raw host context. View models come from a Hilt fragment factory wrapping the
 * superclass factory.
 */
package io.cyvenor.tada.driver.ui.meterFinish;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

public abstract class MeterReceiptFragmentBase extends Fragment implements dagger.hilt.internal.GeneratedComponentManagerHolder {

  /**
   * Created on the first attach and kept afterwards; onAttach(Activity) compares new activities
   * against the one inside it.
   */
  private ContextWrapper contextWrapper;

  /**
   * Taken from FragmentGetContextFix when the wrapper is built; while false, getContext returns
   * null for a fragment with no host context.
   */
  private boolean contextWrapperFixDisabled;

  /**
   * Lazily built by componentManager; volatile for the double-checked lock.
   */
  private volatile dagger.hilt.android.internal.managers.FragmentComponentManager cachedComponentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  /**
   * The layout id goes to Fragment, which inflates it as the fragment's view.
   */
  MeterReceiptFragmentBase(int contentLayoutId) {
    super(contentLayoutId);
  }

  private void initContextWrapper() {
    if (contextWrapper == null) {
      // The null check means the wrapper and the flag both reflect only the context of the first
      // attach.
      contextWrapper = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextWrapperFixDisabled = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  protected dagger.hilt.android.internal.managers.FragmentComponentManager createComponentManager() {
    return new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // The flag is false before any attach, so null is returned then. After a detach, null is
    // returned unless the flag is disabled, in which case the wrapper from the earlier attach
    // comes back.
    if (super.getContext() == null && !contextWrapperFixDisabled) {
      return null;
    }
    initContextWrapper();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onAttach(Context context) {
    // androidx Fragment.onAttach(Context) also calls onAttach(Activity) when hosted by an
    // activity, so both overrides may run for one attach; the guards make the repeats do nothing.
    super.onAttach(context);
    initContextWrapper();
    injectFragment();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater lazyInflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated by the fragment receive a wrapped form of the inflater's context, not the
    // plain one.
    return lazyInflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(lazyInflater, this));
  }

  @Override
  public final dagger.hilt.android.internal.managers.FragmentComponentManager componentManager() {
    if (cachedComponentManager == null) {
      synchronized (componentManagerLock) {
        // Reached at most once per fragment, even with concurrent callers.
        if (cachedComponentManager == null) {
          cachedComponentManager = createComponentManager();
        }
      }
    }
    return cachedComponentManager;
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Passes on the first attach, when no wrapper exists yet, and afterwards only for the same
    // activity as the one inside the wrapper; a different activity makes checkState fail with this
    // message.
    dagger.hilt.internal.Preconditions.checkState(
        contextWrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be"
            + " retained.");
    initContextWrapper();
    injectFragment();
  }

  protected void injectFragment() {
    if (!injected) {
      // Set before injecting, so a fragment instance is injected once. Any subclass other than
      // MeterReceiptFragment makes the cast throw ClassCastException.
      injected = true;
      ((MeterReceiptFragmentInjector) generatedComponent())
          .injectMeterReceiptFragment((MeterReceiptFragment) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    }
  }
}

/*
 * Gives RiderReceiptFragment, which must extend this class, its Hilt injection. Each attach first
 * builds, once, a context wrapper from FragmentComponentManager. It then runs injectFragment,
 * which takes the component from the lazily cached componentManager and passes the fragment to
 * MeterRiderReceiptFragmentInjector. getContext and onGetLayoutInflater expose wrapped contexts in
 * place of the raw host context. View models are built through a Hilt factory that delegates to
 * the superclass factory.
 */
package io.cyvenor.tada.driver.ui.meterFinish;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

public abstract class MeterRiderReceiptFragmentBase extends Fragment implements dagger.hilt.internal.GeneratedComponentManagerHolder {

  /**
   * Assigned on the first attach and kept, so a later attach can be checked against the activity
   * it wraps.
   */
  private ContextWrapper contextWrapper;

  /**
   * Read from FragmentGetContextFix alongside the wrapper; while false, getContext returns null
   * once the fragment has no host context.
   */
  private boolean contextWrapperFixDisabled;

  /**
   * Null until componentManager first runs; volatile so the unlocked read is reliable.
   */
  private volatile dagger.hilt.android.internal.managers.FragmentComponentManager cachedComponentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  /**
   * Passes no layout id, so the no-argument Fragment constructor is used.
   */
  MeterRiderReceiptFragmentBase() {
  }

  private void initContextWrapper() {
    if (contextWrapper == null) {
      // Runs only while no wrapper exists, so only the first attach's context is used.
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
    // Before any attach the flag is false and null comes back. After a detach the result is null
    // as well, unless the flag is disabled; then the wrapper from the last attach is returned.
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
    // androidx Fragment.onAttach(Context) forwards to onAttach(Activity) for activity hosts, so
    // both overrides can fire for one attach; the null check and injected flag make the second
    // pass a no-op.
    super.onAttach(context);
    initContextWrapper();
    injectFragment();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater lazyInflater = super.onGetLayoutInflater(savedInstanceState);
    // Inflated views get a wrapped form of the inflater's own context, not the unwrapped host
    // context.
    return lazyInflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(lazyInflater, this));
  }

  @Override
  public final dagger.hilt.android.internal.managers.FragmentComponentManager componentManager() {
    if (cachedComponentManager == null) {
      synchronized (componentManagerLock) {
        // Double-checked locking limits createComponentManager to one call per fragment.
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
    // Passes on the first attach, when no wrapper exists, and later only if the new activity is
    // the one in the wrapper; a different activity fails checkState with this message.
    dagger.hilt.internal.Preconditions.checkState(
        contextWrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be"
            + " retained.");
    initContextWrapper();
    injectFragment();
  }

  protected void injectFragment() {
    if (!injected) {
      // Flipped first so the fragment is injected once; the cast throws ClassCastException unless
      // this instance is a RiderReceiptFragment.
      injected = true;
      ((MeterRiderReceiptFragmentInjector) generatedComponent())
          .injectMeterRiderReceiptFragment((RiderReceiptFragment) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    }
  }
}

/*
 * Gives MeterReceiptFragment2, which must extend this class, its Hilt injection. Both onAttach
 * overloads first build the context wrapper once through FragmentComponentManager. They then call
 * injectFragment, which takes the component from the lazily cached componentManager and passes the
 * fragment to MeterDriverReceiptFragmentInjector. getContext and onGetLayoutInflater hand out
 * wrapped contexts in place of the raw host context. View models come from a Hilt fragment factory
 * over the superclass factory.
 */
package io.cyvenor.tada.driver.ui.meterFinish;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

public abstract class MeterDriverReceiptFragmentBase extends Fragment implements dagger.hilt.internal.GeneratedComponentManagerHolder {

  /**
   * Set on the first attach and never replaced, so a later attach can be checked against the
   * activity it wraps.
   */
  private ContextWrapper contextWrapper;

  /**
   * Read from FragmentGetContextFix together with the wrapper; while it is false, getContext
   * returns null whenever the fragment has no host context.
   */
  private boolean contextWrapperFixDisabled;

  /**
   * Null until componentManager first runs; volatile for the double-checked lock.
   */
  private volatile dagger.hilt.android.internal.managers.FragmentComponentManager cachedComponentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  /**
   * Forwards the layout id to Fragment, which inflates that layout as the fragment's view.
   */
  MeterDriverReceiptFragmentBase(int contentLayoutId) {
    super(contentLayoutId);
  }

  private void initContextWrapper() {
    if (contextWrapper == null) {
      // Guarded by the null check, so the wrapper and the flag are both taken from the context of
      // the first attach only.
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
    // Before the first attach the flag is still false, so this returns null. After a detach it
    // also returns null, unless the flag is disabled; then the wrapper kept from the last attach
    // is returned.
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
    // androidx Fragment.onAttach(Context) forwards to onAttach(Activity) when the host is an
    // activity, so both overrides can run for one attach; the null check and the injected flag
    // turn the repeated calls into no-ops.
    super.onAttach(context);
    initContextWrapper();
    injectFragment();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater lazyInflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated by the fragment get a context that wraps the inflater's own context, not the
    // bare host context.
    return lazyInflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(lazyInflater, this));
  }

  @Override
  public final dagger.hilt.android.internal.managers.FragmentComponentManager componentManager() {
    if (cachedComponentManager == null) {
      synchronized (componentManagerLock) {
        // Runs at most once per fragment, even under racing callers.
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
    // Passes on the first attach, when no wrapper exists yet, and afterwards only if the new
    // activity is the one found inside the existing wrapper; any other activity makes checkState
    // fail with this message.
    dagger.hilt.internal.Preconditions.checkState(
        contextWrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be"
            + " retained.");
    initContextWrapper();
    injectFragment();
  }

  protected void injectFragment() {
    if (!injected) {
      // Flipped before the call, so each fragment instance is injected only once. The cast to
      // MeterReceiptFragment2 throws ClassCastException for any other subclass.
      injected = true;
      ((MeterDriverReceiptFragmentInjector) generatedComponent())
          .injectMeterDriverReceiptFragment((MeterReceiptFragment2) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    }
  }
}

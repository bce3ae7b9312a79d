/*
 * Wires DeliveryAuthorizationHoldFragment into Hilt: on attach it wraps the host context once,
 * then casts the lazily built component to DeliveryAuthorizationHoldFragmentInjector and injects
 * the fragment a single time. The wrapper serves getContext and, per inflater, layout inflation,
 * while the default ViewModel factory is handed to Hilt's fragment factory. Injected fields stay
 * unset until the first onAttach.
 */
package zalrelor.ui;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

/**
 * Base for DeliveryAuthorizationHoldFragment that supplies a Hilt context wrapper and injects
 * the fragment on first attach.
 */
public abstract class DeliveryAuthorizationHoldFragmentBase extends Fragment implements GeneratedComponentManagerHolder {

  private volatile FragmentComponentManager cachedComponentManager;
  private final Object componentManagerLock = new Object();

  private ContextWrapper contextWrapper;
  private boolean isGetContextFixDisabled;

  private boolean injected = false;

  DeliveryAuthorizationHoldFragmentBase(int contentLayoutId) {
    super(contentLayoutId);
  }

  private void initContextWrapper() {
    if (contextWrapper == null) {
      // Both attach paths call this after super.onAttach, so super.getContext() is the host
      // context here; later calls keep the first wrapper and flag.
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      isGetContextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  protected void injectFragment() {
    if (!injected) {
      // Marking first means a second onAttach during the same attach, or a later re-attach, skips
      // the injection.
      injected = true;
      ((DeliveryAuthorizationHoldFragmentInjector) generatedComponent())
          .injectDeliveryAuthorizationHoldFragment((DeliveryAuthorizationHoldFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // Returns null while detached unless the getContext fix is turned off for this host, in which
    // case the wrapper outlives the attachment.
    if (super.getContext() == null && !isGetContextFixDisabled) {
      return null;
    }
    initContextWrapper();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initContextWrapper();
    injectFragment();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    Preconditions.checkState(
        contextWrapper == null
            || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be"
            + " retained.");
    initContextWrapper();
    injectFragment();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final FragmentComponentManager componentManager() {
    // Double-checked locking: the volatile field lets the unlocked read see a fully built manager,
    // and the lock keeps createComponentManager from running twice when threads race.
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

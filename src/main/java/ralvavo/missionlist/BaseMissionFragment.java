package ralvavo.missionlist;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Wraps the attached context so lookups reach the fragment component, and injects members on first
 * attach.
 */
public abstract class BaseMissionFragment extends Fragment implements GeneratedComponentManagerHolder {
  // The attached context, wrapped so that it carries the component manager.
  private ContextWrapper contextWrapper;

  // When set, getContext() keeps returning the wrapper after the fragment has lost its context.
  private boolean contextFixDisabled;

  // Lazily created, cached and returned via {@link #componentManager()}.
  private volatile FragmentComponentManager componentManagerInstance;

  // Guards the lazy creation in {@link #componentManager()}.
  private final Object componentManagerLock = new Object();

  /**
   * The flag is set before the injection call, so an injection that throws is not retried on a
   * later attach.
   */
  private boolean injected = false;

  /**
   * The layout resource is passed to Fragment, which inflates it in onCreateView.
   */
  BaseMissionFragment(int layoutRes) {
    super(layoutRes);
  }

  @Override
  public Context getContext() {
    // Once the fragment is detached this returns null, unless the context fix is disabled; then
    // the cached wrapper is still returned.
    if(super.getContext() == null && !contextFixDisabled) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  private void ensureContextWrapper() {
    if(contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // The flag is read only when the wrapper is first made and is not refreshed on a later
      // attach.
      contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  /**
   * This hook runs at most once per instance, under the lock.
   */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  /** Returns the generated component. */
  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public final FragmentComponentManager componentManager() {
    // Double-checked locking. The volatile field lets callers skip the lock once the manager
    // exists.
    if(componentManagerInstance == null) {
      synchronized(componentManagerLock) {
        if(componentManagerInstance == null) {
          componentManagerInstance = createComponentManager();
        }
      }
    }
    return componentManagerInstance;
  }

  /**
   * Injects the fragment's members the first time it is attached.
   */
  protected void injectOnce() {
    if(!injected) {
      // Ensures the fragment is not injected twice
      injected = true;
      ((MissionListEntryPoint) this.generatedComponent()).injectMissionListFragment(UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // The field is read before ensureContextWrapper, so the check only sees a wrapper left by an
    // earlier attach.
    ContextWrapper contextWrapper = this.contextWrapper;

    // A repeated attach must be to the same activity
    Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");

    ensureContextWrapper();
    injectOnce();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // super.onAttach(context) may already have run onAttach(Activity). Both calls below are
    // idempotent, so repeating them does nothing.
    ensureContextWrapper();
    injectOnce();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated through this inflater get a context wrapper tied to this fragment.
    return inflater.cloneInContext(
        FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the default factory so ViewModels are created through the Hilt factory.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}

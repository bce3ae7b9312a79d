/*
 * Binds the oauth_container layout: a toolbar include, wrapped as its own ToolbarBinding, and a
 * FragmentContainerView for hosting a fragment, all under a ConstraintLayout root that doubles as
 * oauthContainerView. bind checks the include before the container view, and either inflate
 * overload routes through it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.cyvenor.tada.driver.R;

public final class OauthContainerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ToolbarBinding includeToolbar;

  /**
   * Set to the root by bind, so it and getRoot() are one view.
   */
  @NonNull
  public final ConstraintLayout oauthContainerView;

  @NonNull
  public final FragmentContainerView oauthFragmentContainerView;

  private OauthContainerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ToolbarBinding includeToolbar, @NonNull ConstraintLayout oauthContainerView,
      @NonNull FragmentContainerView oauthFragmentContainerView) {
    this.rootView = rootView;
    this.includeToolbar = includeToolbar;
    this.oauthContainerView = oauthContainerView;
    this.oauthFragmentContainerView = oauthFragmentContainerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OauthContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OauthContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while attach is false lets the inflater apply its layout params; the
    // explicit addView then attaches only on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.oauth_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OauthContainerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.include_toolbar;
      View includeToolbar = ViewBindings.findChildViewById(rootView, id);
      if (includeToolbar == null) {
        break missingId;
      }
      // Runs only after the null check above, so ToolbarBinding.bind never receives null from
      // here.
      ToolbarBinding binding_includeToolbar = ToolbarBinding.bind(includeToolbar);

      // The root is cast before the container lookup, so a wrong root type fails with
      // ClassCastException even when the container is also missing.
      ConstraintLayout oauthContainerView = (ConstraintLayout) rootView;

      id = R.id.oauth_fragment_container_view;
      FragmentContainerView oauthFragmentContainerView = ViewBindings.findChildViewById(rootView, id);
      if (oauthFragmentContainerView == null) {
        break missingId;
      }

      return new OauthContainerBinding((ConstraintLayout) rootView, binding_includeToolbar,
          oauthContainerView, oauthFragmentContainerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

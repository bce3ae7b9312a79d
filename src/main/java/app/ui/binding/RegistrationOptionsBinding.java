/*
 * Binds the registration_options layout to a holder for an included toolbar's binding, a
 * RecyclerView and an MvlPrimaryButton. inflate creates the tree and calls bind. bind resolves the
 * three IDs in order, wraps the include_toolbar view with ToolbarBinding.bind, and throws
 * NullPointerException naming the first ID it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.cyvenor.tada.driver.R;
import io.cyvenor.tada.driver.ui.component.MvlPrimaryButton;

public final class RegistrationOptionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ToolbarBinding includeToolbar;

  /**
   * Only the view is exposed. bind attaches no adapter, so supplying one is up to the caller.
   */
  @NonNull
  public final RecyclerView rvRegistrationOptions;

  @NonNull
  public final MvlPrimaryButton submitButton;

  private RegistrationOptionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ToolbarBinding includeToolbar, @NonNull RecyclerView rvRegistrationOptions,
      @NonNull MvlPrimaryButton submitButton) {
    this.rootView = rootView;
    this.includeToolbar = includeToolbar;
    this.rvRegistrationOptions = rvRegistrationOptions;
    this.submitButton = submitButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RegistrationOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RegistrationOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that the returned view is the layout root. A true attachToParent
    // needs a non-null parent, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.registration_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RegistrationOptionsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.include_toolbar;
      View includeToolbar = ViewBindings.findChildViewById(rootView, id);
      if (includeToolbar == null) {
        break missingId;
      }
      // Bound before rv_registration_options is checked, so the toolbar binding is built even when
      // a later lookup then fails.
      ToolbarBinding binding_includeToolbar = ToolbarBinding.bind(includeToolbar);

      id = R.id.rv_registration_options;
      RecyclerView rvRegistrationOptions = ViewBindings.findChildViewById(rootView, id);
      if (rvRegistrationOptions == null) {
        break missingId;
      }

      id = R.id.submit_button;
      MvlPrimaryButton submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      // The root is cast only here, so a root that is not a ConstraintLayout throws
      // ClassCastException after all three lookups pass.
      return new RegistrationOptionsBinding((ConstraintLayout) rootView, binding_includeToolbar,
          rvRegistrationOptions, submitButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

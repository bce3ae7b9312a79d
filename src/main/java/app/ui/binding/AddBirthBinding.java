/*
 * Holds typed references to the child views of one inflated screen so callers reach them without
 * repeated id lookups. Both inflate overloads build the view tree and pass its root to bind, which
 * can also be called directly on a tree inflated elsewhere. bind looks up each required child by
 * id, wraps the included toolbar view in a ToolbarBinding, and only then calls the private
 * constructor. A missing child aborts with a NullPointerException naming its resource, so a
 * returned instance never has a null field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.cyvenor.tada.driver.R;
import io.cyvenor.tada.driver.ui.component.MvlPrimaryButton;

public final class AddBirthBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView buttonBirth;

  @NonNull
  public final MvlPrimaryButton buttonConfirm;

  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final TextView headerAddBirth;

  @NonNull
  public final ToolbarBinding includeToolbar;

  @NonNull
  public final TextView labelBirth;

  /**
   * Private so that instances only come from bind, after every lookup has succeeded.
   */
  private AddBirthBinding(@NonNull ConstraintLayout rootView, @NonNull TextView buttonBirth,
      @NonNull MvlPrimaryButton buttonConfirm, @NonNull ComposeView composeView,
      @NonNull TextView headerAddBirth, @NonNull ToolbarBinding includeToolbar,
      @NonNull TextView labelBirth) {
    this.rootView = rootView;
    this.buttonBirth = buttonBirth;
    this.buttonConfirm = buttonConfirm;
    this.composeView = composeView;
    this.headerAddBirth = headerAddBirth;
    this.includeToolbar = includeToolbar;
    this.labelBirth = labelBirth;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddBirthBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the root gets no layout params from a container and
    // is left for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddBirthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false and attaches by hand below, so the returned value is the
    // new root rather than the parent, and bind always gets the layout's own top view. When parent
    // is given, it still shapes the root's layout params. With attachToParent true, parent must be
    // non-null or addView throws.
    View root = inflater.inflate(2131558429, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddBirthBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break leaves id naming the first missing
    // view. Lookups run in the order below and stop at the first failure.
    missingId: {
      id = R.id.buttonBirth;
      // The result type is inferred from the assignment, so a view with this id but a different
      // class fails with ClassCastException instead of reaching the null check.
      TextView buttonBirth = ViewBindings.findChildViewById(rootView, id);
      if (buttonBirth == null) {
        break missingId;
      }

      id = R.id.buttonConfirm;
      MvlPrimaryButton buttonConfirm = ViewBindings.findChildViewById(rootView, id);
      if (buttonConfirm == null) {
        break missingId;
      }

      id = R.id.composeView;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      id = R.id.headerAddBirth;
      TextView headerAddBirth = ViewBindings.findChildViewById(rootView, id);
      if (headerAddBirth == null) {
        break missingId;
      }

      id = R.id.includeToolbar;
      View includeToolbar = ViewBindings.findChildViewById(rootView, id);
      if (includeToolbar == null) {
        break missingId;
      }
      // The toolbar is found as a plain View and wrapped here. Any exception from
      // ToolbarBinding.bind propagates uncaught, and labelBirth is not checked until it returns.
      ToolbarBinding binding_includeToolbar = ToolbarBinding.bind(includeToolbar);

      id = R.id.labelBirth;
      TextView labelBirth = ViewBindings.findChildViewById(rootView, id);
      if (labelBirth == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException, and the cast
      // only happens after all children were found.
      return new AddBirthBinding((ConstraintLayout) rootView, buttonBirth, buttonConfirm,
          composeView, headerAddBirth, binding_includeToolbar, labelBirth);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps a dialog layout whose root is a ConstraintLayout and exposes its five child views as typed
 * final fields. Callers either inflate the layout through one of the two inflate overloads, which
 * both end in bind, or pass an already inflated root to bind directly. bind finds every child
 * before it calls the private constructor, so an instance never holds a null field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.cyvenor.tada.driver.R;
import io.cyvenor.tada.driver.ui.component.MvlPrimaryButton;
import io.cyvenor.tada.driver.ui.component.MvlUnderlineButton;

public final class BiometricDialogBinding implements ViewBinding {
  /**
   * The inflated root itself, which getRoot returns; every child field below is found under it.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final MvlPrimaryButton biometricButton;

  @NonNull
  public final ImageView biometricIcon;

  @NonNull
  public final TextView descText;

  @NonNull
  public final MvlUnderlineButton laterButton;

  @NonNull
  public final TextView titleText;

  private BiometricDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull MvlPrimaryButton biometricButton, @NonNull ImageView biometricIcon,
      @NonNull TextView descText, @NonNull MvlUnderlineButton laterButton,
      @NonNull TextView titleText) {
    this.root = rootView;
    this.biometricButton = biometricButton;
    this.biometricIcon = biometricIcon;
    this.descText = descText;
    this.laterButton = laterButton;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static BiometricDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the XML root's layout params are not applied and the view stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BiometricDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the inflated root rather than the
    // parent, which is what bind needs; the parent, when given, only supplies layout params.
    View root = inflater.inflate(2131558668, parent, false);
    // With attachToParent true the parent must not be null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BiometricDialogBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first one missing is reported by its ID.
    int id;
    missingId: {
      id = R.id.biometricButton;
      MvlPrimaryButton biometricButton = ViewBindings.findChildViewById(rootView, id);
      if (biometricButton == null) {
        break missingId;
      }

      id = R.id.biometricIcon;
      ImageView biometricIcon = ViewBindings.findChildViewById(rootView, id);
      if (biometricIcon == null) {
        break missingId;
      }

      id = R.id.descText;
      TextView descText = ViewBindings.findChildViewById(rootView, id);
      if (descText == null) {
        break missingId;
      }

      id = R.id.laterButton;
      MvlUnderlineButton laterButton = ViewBindings.findChildViewById(rootView, id);
      if (laterButton == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; a root of any other type throws
      // ClassCastException here, even after every child was found.
      return new BiometricDialogBinding((ConstraintLayout) rootView, biometricButton, biometricIcon,
          descText, laterButton, titleText);
    }
    // Reached only through a break, so id still holds the ID whose lookup returned null;
    // getResourceName turns it into package:type/name form, ending in id/laterButton when that
    // view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

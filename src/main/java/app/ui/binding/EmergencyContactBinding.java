/*
 * Gives typed, non-null access to the emergency contact screen's views, including its inputs,
 * texts, confirm button and an included toolbar. inflate builds the tree from the layout and
 * passes it to bind. bind looks up each required id in a fixed order, stops at the first one
 * missing and throws naming it, and otherwise builds the binding around the root. The included
 * toolbar is kept as its own ToolbarBinding rather than as a raw view, so its inner views are
 * reached through that nested binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import io.cyvenor.tada.driver.R;
import io.cyvenor.tada.driver.ui.component.MvlLabelEditText;
import io.cyvenor.tada.driver.ui.component.MvlPhoneEditText;
import io.cyvenor.tada.driver.ui.component.MvlPrimaryButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class EmergencyContactBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MvlPrimaryButton confirmButton;

  @NonNull
  public final ConstraintLayout contentWrapper;

  @NonNull
  public final TextView descText;

  @NonNull
  public final MvlLabelEditText emergencyNameEdit;

  @NonNull
  public final MvlPhoneEditText emergencyPhoneEdit;

  @NonNull
  public final MvlLabelEditText emergencyRelationShipEdit;

  /**
   * This is the binding of the included toolbar layout, built in bind from the view found under
   * include_toolbar, not the raw View itself.
   */
  @NonNull
  public final ToolbarBinding includeToolbar;

  @NonNull
  public final TextView titleText;

  /**
   * The constructor is private, so every instance comes from bind after all eight lookups have
   * succeeded.
   */
  private EmergencyContactBinding(@NonNull ConstraintLayout rootView,
      @NonNull MvlPrimaryButton confirmButton, @NonNull ConstraintLayout contentWrapper,
      @NonNull TextView descText, @NonNull MvlLabelEditText emergencyNameEdit,
      @NonNull MvlPhoneEditText emergencyPhoneEdit,
      @NonNull MvlLabelEditText emergencyRelationShipEdit, @NonNull ToolbarBinding includeToolbar,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.contentWrapper = contentWrapper;
    this.descText = descText;
    this.emergencyNameEdit = emergencyNameEdit;
    this.emergencyPhoneEdit = emergencyPhoneEdit;
    this.emergencyRelationShipEdit = emergencyRelationShipEdit;
    this.includeToolbar = includeToolbar;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmergencyContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmergencyContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the inflater can derive layout params for the root. Attaching
    // stays false here and happens by hand below when requested.
    View root = inflater.inflate(R.layout.activity_emergency_contact, parent, false);
    // With attachToParent true, parent must be non-null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmergencyContactBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be reported below.
    int id;
    // Each step sets id before searching, so a break leaves id on the view that was not found. For
    // example, if descText is absent, the confirm_button and contentWrapper lookups have passed,
    // the block exits, and the thrown message names descText; the ids after it are never checked.
    missingId: {
      id = R.id.confirm_button;
      MvlPrimaryButton confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.contentWrapper;
      ConstraintLayout contentWrapper = ViewBindings.findChildViewById(rootView, id);
      if (contentWrapper == null) {
        break missingId;
      }

      id = R.id.descText;
      TextView descText = ViewBindings.findChildViewById(rootView, id);
      if (descText == null) {
        break missingId;
      }

      id = R.id.emergency_name_edit;
      MvlLabelEditText emergencyNameEdit = ViewBindings.findChildViewById(rootView, id);
      if (emergencyNameEdit == null) {
        break missingId;
      }

      id = R.id.emergency_phone_edit;
      MvlPhoneEditText emergencyPhoneEdit = ViewBindings.findChildViewById(rootView, id);
      if (emergencyPhoneEdit == null) {
        break missingId;
      }

      id = R.id.emergency_relation_ship_edit;
      MvlLabelEditText emergencyRelationShipEdit = ViewBindings.findChildViewById(rootView, id);
      if (emergencyRelationShipEdit == null) {
        break missingId;
      }

      id = R.id.include_toolbar;
      // The include is found as a plain View because its type comes from the included layout. Only
      // after the null check is it handed to ToolbarBinding.bind.
      View includeToolbar = ViewBindings.findChildViewById(rootView, id);
      if (includeToolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_includeToolbar = ToolbarBinding.bind(includeToolbar);

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root is cast here only after every child was found, so a missing child is reported
      // before a wrong root type would surface as a ClassCastException.
      return new EmergencyContactBinding((ConstraintLayout) rootView, confirmButton, contentWrapper,
          descText, emergencyNameEdit, emergencyPhoneEdit, emergencyRelationShipEdit,
          binding_includeToolbar, titleText);
    }
    // getResourceName turns the int id into its resource name, so the NullPointerException message
    // names the view rather than showing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

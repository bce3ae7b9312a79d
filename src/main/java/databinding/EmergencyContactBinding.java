/*
 * Gives typed access to the views of the activity_emergency_contact layout so callers need no
 * findViewById calls of their own. Either call inflate, which inflates the layout and ends by
 * calling bind, or pass an already inflated root straight to bind. bind looks up the eleven child
 * views by id in a fixed order. It builds the binding only when every lookup succeeds, and
 * otherwise throws NullPointerException. The ConstraintLayout root is exposed through getRoot.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import io.cyvenor.tada.driver.R;
import io.cyvenor.tada.driver.ui.component.MvlLabelEditText;
import io.cyvenor.tada.driver.ui.component.MvlPhoneEditText;
import io.cyvenor.tada.driver.ui.component.MvlPrimaryButton;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

/**
 * The class is final and its constructor private, so bind is the only way to get an instance, and
 * every instance has passed all eleven lookups.
 */
public final class EmergencyContactBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot; it holds the same view bind received, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public view field is assigned once in the constructor and is never null on a returned
   * binding, because bind throws before construction if any lookup fails.
   */
  @NonNull
  public final ScrollView cardView;

  @NonNull
  public final RadioGroup clearErrorEmergencyPhone;

  @NonNull
  public final MvlPrimaryButton confirmButton;

  @NonNull
  public final MvlLabelEditText emailEditText;

  @NonNull
  public final MvlLabelEditText emergencyNameEdit;

  @NonNull
  public final MvlPhoneEditText emergencyPhoneEdit;

  @NonNull
  public final MvlLabelEditText emergencyRelationShipEdit;

  @NonNull
  public final MvlLabelEditText referralEditText;

  @NonNull
  public final View spaceEmail;

  @NonNull
  public final TextView spaceName;

  @NonNull
  public final TextView titleText;

  /**
   * Stores the views without any checks of its own; it relies on bind having already rejected null
   * results.
   */
  private EmergencyContactBinding(@NonNull ConstraintLayout rootView, @NonNull ScrollView cardView,
      @NonNull RadioGroup clearErrorEmergencyPhone, @NonNull MvlPrimaryButton confirmButton,
      @NonNull MvlLabelEditText emailEditText, @NonNull MvlLabelEditText emergencyNameEdit,
      @NonNull MvlPhoneEditText emergencyPhoneEdit,
      @NonNull MvlLabelEditText emergencyRelationShipEdit,
      @NonNull MvlLabelEditText referralEditText, @NonNull View spaceEmail,
      @NonNull TextView spaceName, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.clearErrorEmergencyPhone = clearErrorEmergencyPhone;
    this.confirmButton = confirmButton;
    this.emailEditText = emailEditText;
    this.emergencyNameEdit = emergencyNameEdit;
    this.emergencyPhoneEdit = emergencyPhoneEdit;
    this.emergencyRelationShipEdit = emergencyRelationShipEdit;
    this.referralEditText = referralEditText;
    this.spaceEmail = spaceEmail;
    this.spaceName = spaceName;
    this.titleText = titleText;
  }

  /**
   * Returns the stored root itself, not a copy; this satisfies the ViewBinding contract.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflated root has no container to resolve its layout_ attributes
   * against, and it comes back detached.
   */
  @NonNull
  public static EmergencyContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmergencyContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so LayoutInflater returns the inflated root
    // rather than parent; bind needs that root to cast and to search. parent still supplies layout
    // params.
    View root = inflater.inflate(R.layout.activity_emergency_contact, parent, false);
    // When attachToParent is true, parent must be non-null, or addView cannot be called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any root inflated from this layout, not only one that came through inflate.
   */
  @NonNull
  public static EmergencyContactBinding bind(@NonNull View rootView) {
    // The lookups stop at the first view that is missing, and id names it in the exception.
    int id;
    // A failed check breaks out of this labeled block with id still holding the view just tried.
    // The return at the block's end means the code after it runs only on failure.
    missingId: {
      id = R.id.cardView;
      // The generic result is cast to the declared type at this assignment. A view that has this
      // id but a different class throws ClassCastException here rather than being reported as
      // missing.
      ScrollView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.clearErrorEmergencyPhone;
      RadioGroup clearErrorEmergencyPhone = ViewBindings.findChildViewById(rootView, id);
      if (clearErrorEmergencyPhone == null) {
        break missingId;
      }

      // Example: if both confirm_button and titleText are absent, this check fires first, so the
      // exception names confirm_button and titleText is never tried.
      id = R.id.confirm_button;
      MvlPrimaryButton confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.email_edit_text;
      MvlLabelEditText emailEditText = ViewBindings.findChildViewById(rootView, id);
      if (emailEditText == null) {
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

      id = R.id.referral_edit_text;
      MvlLabelEditText referralEditText = ViewBindings.findChildViewById(rootView, id);
      if (referralEditText == null) {
        break missingId;
      }

      id = R.id.spaceEmail;
      View spaceEmail = ViewBindings.findChildViewById(rootView, id);
      if (spaceEmail == null) {
        break missingId;
      }

      id = R.id.spaceName;
      TextView spaceName = ViewBindings.findChildViewById(rootView, id);
      if (spaceName == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root view is not a ConstraintLayout.
      return new EmergencyContactBinding((ConstraintLayout) rootView, cardView,
        clearErrorEmergencyPhone, confirmButton, emailEditText, emergencyNameEdit,
        emergencyPhoneEdit, emergencyRelationShipEdit, referralEditText, spaceEmail, spaceName,
        titleText);
    }
    // getResourceName turns the int id into its package:type/entry form, ending for instance in
    // id/cardView, so the message names the view instead of a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

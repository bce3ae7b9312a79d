/*
 * Gives typed access to the children of a LinearLayout-rooted layout that holds two MvlKeyInText
 * inputs, a check-box row, a toll-fee block with an alert icon and text, and label text views.
 * inflate delegates to bind, which searches ids in a fixed order and throws naming the first one
 * absent. erpChargesKeyInEditView is not searched for: it is the root itself, so it and getRoot
 * return the same view. All fields are final and set once by the private constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.cyvenor.tada.driver.R;
import io.cyvenor.tada.driver.ui.component.MvlKeyInText;

public final class FareInputBinding implements ViewBinding {
  /**
   * Same object as erpChargesKeyInEditView, since bind passes the one root for both.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MvlKeyInText carMeterFareKeyInEditText;

  @NonNull
  public final ImageView checkBoxIcon;

  @NonNull
  public final LinearLayout checkBoxLayoutConfirmAutomatedErpChargesFare;

  /**
   * Set from the root in bind rather than by id, so changing its visibility or children affects
   * the whole bound layout.
   */
  @NonNull
  public final LinearLayout erpChargesKeyInEditView;

  @NonNull
  public final TextView primaryTex;

  @NonNull
  public final TextView rideFareTextView;

  @NonNull
  public final AppCompatImageView tollFeeAlertIcon;

  @NonNull
  public final TextView tollFeeAlertText;

  @NonNull
  public final MvlKeyInText tollFeeKeyInEditText;

  @NonNull
  public final LinearLayout tollFeeLayout;

  @NonNull
  public final TextView tollFeeTextView;

  /**
   * Argument order in bind must match this list; adjacent parameters share types (TextView,
   * LinearLayout, MvlKeyInText), so a swap still compiles but binds the wrong view.
   */
  private FareInputBinding(@NonNull LinearLayout rootView,
      @NonNull MvlKeyInText carMeterFareKeyInEditText, @NonNull ImageView checkBoxIcon,
      @NonNull LinearLayout checkBoxLayoutConfirmAutomatedErpChargesFare,
      @NonNull LinearLayout erpChargesKeyInEditView, @NonNull TextView primaryTex,
      @NonNull TextView rideFareTextView, @NonNull AppCompatImageView tollFeeAlertIcon,
      @NonNull TextView tollFeeAlertText, @NonNull MvlKeyInText tollFeeKeyInEditText,
      @NonNull LinearLayout tollFeeLayout, @NonNull TextView tollFeeTextView) {
    this.rootView = rootView;
    this.carMeterFareKeyInEditText = carMeterFareKeyInEditText;
    this.checkBoxIcon = checkBoxIcon;
    this.checkBoxLayoutConfirmAutomatedErpChargesFare = checkBoxLayoutConfirmAutomatedErpChargesFare;
    this.erpChargesKeyInEditView = erpChargesKeyInEditView;
    this.primaryTex = primaryTex;
    this.rideFareTextView = rideFareTextView;
    this.tollFeeAlertIcon = tollFeeAlertIcon;
    this.tollFeeAlertText = tollFeeAlertText;
    this.tollFeeKeyInEditText = tollFeeKeyInEditText;
    this.tollFeeLayout = tollFeeLayout;
    this.tollFeeTextView = tollFeeTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FareInputBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FareInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching; a non-null parent only shapes the layout params,
    // and the addView below attaches when requested.
    View root = inflater.inflate(2131558599, parent, false);
    // attachToParent true with a null parent throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FareInputBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step records its id before searching, so a break leaves id on the missing view; later
    // ids are not searched.
    missingId: {
      id = R.id.carMeterFareKeyInEditText;
      // The generic lookup casts on assignment, so a view of another class under this id throws
      // ClassCastException rather than the missing-view message.
      MvlKeyInText carMeterFareKeyInEditText = ViewBindings.findChildViewById(rootView, id);
      if (carMeterFareKeyInEditText == null) {
        break missingId;
      }

      id = R.id.check_box_icon;
      ImageView checkBoxIcon = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxIcon == null) {
        break missingId;
      }

      id = R.id.check_box_layout_confirm_automated_erp_charges_fare;
      LinearLayout checkBoxLayoutConfirmAutomatedErpChargesFare = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxLayoutConfirmAutomatedErpChargesFare == null) {
        break missingId;
      }

      // The root must be a LinearLayout; otherwise ClassCastException is thrown here, after the
      // first three lookups have passed, instead of the missing-view message.
      LinearLayout erpChargesKeyInEditView = (LinearLayout) rootView;

      id = R.id.primary_tex;
      TextView primaryTex = ViewBindings.findChildViewById(rootView, id);
      if (primaryTex == null) {
        break missingId;
      }

      id = R.id.rideFareTextView;
      TextView rideFareTextView = ViewBindings.findChildViewById(rootView, id);
      if (rideFareTextView == null) {
        break missingId;
      }

      id = R.id.toll_fee_alert_icon;
      // Unlike checkBoxIcon, which accepts any ImageView, the view under toll_fee_alert_icon must
      // be an AppCompatImageView or subclass.
      AppCompatImageView tollFeeAlertIcon = ViewBindings.findChildViewById(rootView, id);
      if (tollFeeAlertIcon == null) {
        break missingId;
      }

      id = R.id.toll_fee_alert_text;
      TextView tollFeeAlertText = ViewBindings.findChildViewById(rootView, id);
      if (tollFeeAlertText == null) {
        break missingId;
      }

      // tollFeeKeyInEditText and tollFeeLayout are separate required lookups; bind does not check
      // that one sits inside the other.
      id = R.id.tollFeeKeyInEditText;
      MvlKeyInText tollFeeKeyInEditText = ViewBindings.findChildViewById(rootView, id);
      if (tollFeeKeyInEditText == null) {
        break missingId;
      }

      id = R.id.tollFeeLayout;
      LinearLayout tollFeeLayout = ViewBindings.findChildViewById(rootView, id);
      if (tollFeeLayout == null) {
        break missingId;
      }

      id = R.id.toll_fee_text_view;
      TextView tollFeeTextView = ViewBindings.findChildViewById(rootView, id);
      if (tollFeeTextView == null) {
        break missingId;
      }

      // The first argument and erpChargesKeyInEditView are the same object, cast to LinearLayout
      // twice.
      return new FareInputBinding((LinearLayout) rootView, carMeterFareKeyInEditText, checkBoxIcon,
          checkBoxLayoutConfirmAutomatedErpChargesFare, erpChargesKeyInEditView, primaryTex,
          rideFareTextView, tollFeeAlertIcon, tollFeeAlertText, tollFeeKeyInEditText, tollFeeLayout,
          tollFeeTextView);
    }
    // Example: if carMeterFareKeyInEditText, check_box_icon and the check-box layout resolve but
    // primary_tex does not, id holds R.id.primary_tex, its resource name ends the message, and
    // rideFareTextView onward are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

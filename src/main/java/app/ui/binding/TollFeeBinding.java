/*
 * Exposes the toll_fee layout's views: a checkbox icon and its row, a primaryTex label, an alert
 * icon with text, a label, an MvlKeyInText field and an inner tollFeeLayout. bind fills each field
 * from the root's descendants in a fixed order and aborts at the first missing id with a
 * NullPointerException naming it. erpChargesKeyInEditView is not looked up at all; it is the root
 * ConstraintLayout, the same object getRoot returns.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.cyvenor.tada.driver.R;
import io.cyvenor.tada.driver.ui.component.MvlKeyInText;

public final class TollFeeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView checkBoxIcon;

  @NonNull
  public final LinearLayout checkBoxLayoutConfirmAutomatedErpChargesFare;

  @NonNull
  public final ConstraintLayout erpChargesKeyInEditView;

  @NonNull
  public final TextView primaryTex;

  /**
   * Declared as AppCompatImageView, narrower than the ImageView used for checkBoxIcon, so the
   * layout's tollFeeAlertIcon must be that class or a subclass of it.
   */
  @NonNull
  public final AppCompatImageView tollFeeAlertIcon;

  @NonNull
  public final TextView tollFeeAlertText;

  /**
   * The view with id tollFeeKeyInText must be an MvlKeyInText, or the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final MvlKeyInText tollFeeKeyInText;

  @NonNull
  public final TextView tollFeeLabel;

  /**
   * Looked up by id as a child, unlike erpChargesKeyInEditView; the layout needs a
   * ConstraintLayout with id tollFeeLayout beneath the root.
   */
  @NonNull
  public final ConstraintLayout tollFeeLayout;

  private TollFeeBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView checkBoxIcon,
      @NonNull LinearLayout checkBoxLayoutConfirmAutomatedErpChargesFare,
      @NonNull ConstraintLayout erpChargesKeyInEditView, @NonNull TextView primaryTex,
      @NonNull AppCompatImageView tollFeeAlertIcon, @NonNull TextView tollFeeAlertText,
      @NonNull MvlKeyInText tollFeeKeyInText, @NonNull TextView tollFeeLabel,
      @NonNull ConstraintLayout tollFeeLayout) {
    this.rootView = rootView;
    this.checkBoxIcon = checkBoxIcon;
    this.checkBoxLayoutConfirmAutomatedErpChargesFare = checkBoxLayoutConfirmAutomatedErpChargesFare;
    this.erpChargesKeyInEditView = erpChargesKeyInEditView;
    this.primaryTex = primaryTex;
    this.tollFeeAlertIcon = tollFeeAlertIcon;
    this.tollFeeAlertText = tollFeeAlertText;
    this.tollFeeKeyInText = tollFeeKeyInText;
    this.tollFeeLabel = tollFeeLabel;
    this.tollFeeLayout = tollFeeLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so root-level layout params from the XML are not applied and the view
   * stays detached.
   */
  @NonNull
  public static TollFeeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TollFeeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params during inflation; adding it is a separate
    // step taken only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.toll_fee, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TollFeeBinding bind(@NonNull View rootView) {
    int id;
    // Order of checks: checkBoxIcon, checkBoxLayoutConfirmAutomatedErpChargesFare, primaryTex,
    // tollFeeAlertIcon, tollFeeAlertText, tollFeeKeyInText, tollFeeLabel, tollFeeLayout; with
    // primaryTex and tollFeeLabel both missing, the message names primaryTex.
    missingId: {
      id = R.id.checkBoxIcon;
      ImageView checkBoxIcon = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxIcon == null) {
        break missingId;
      }

      id = R.id.checkBoxLayoutConfirmAutomatedErpChargesFare;
      LinearLayout checkBoxLayoutConfirmAutomatedErpChargesFare = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxLayoutConfirmAutomatedErpChargesFare == null) {
        break missingId;
      }

      // The root cast sits after the second lookup, so a root that is not a ConstraintLayout is
      // caught here before primaryTex is searched.
      ConstraintLayout erpChargesKeyInEditView = (ConstraintLayout) rootView;

      id = R.id.primaryTex;
      TextView primaryTex = ViewBindings.findChildViewById(rootView, id);
      if (primaryTex == null) {
        break missingId;
      }

      id = R.id.tollFeeAlertIcon;
      AppCompatImageView tollFeeAlertIcon = ViewBindings.findChildViewById(rootView, id);
      if (tollFeeAlertIcon == null) {
        break missingId;
      }

      id = R.id.tollFeeAlertText;
      TextView tollFeeAlertText = ViewBindings.findChildViewById(rootView, id);
      if (tollFeeAlertText == null) {
        break missingId;
      }

      id = R.id.tollFeeKeyInText;
      MvlKeyInText tollFeeKeyInText = ViewBindings.findChildViewById(rootView, id);
      if (tollFeeKeyInText == null) {
        break missingId;
      }

      id = R.id.tollFeeLabel;
      TextView tollFeeLabel = ViewBindings.findChildViewById(rootView, id);
      if (tollFeeLabel == null) {
        break missingId;
      }

      id = R.id.tollFeeLayout;
      ConstraintLayout tollFeeLayout = ViewBindings.findChildViewById(rootView, id);
      if (tollFeeLayout == null) {
        break missingId;
      }

      return new TollFeeBinding((ConstraintLayout) rootView, checkBoxIcon,
          checkBoxLayoutConfirmAutomatedErpChargesFare, erpChargesKeyInEditView, primaryTex,
          tollFeeAlertIcon, tollFeeAlertText, tollFeeKeyInText, tollFeeLabel, tollFeeLayout);
    }
    // The resource name replaces the bare number, so the message shows the entry name of the id
    // that broke the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

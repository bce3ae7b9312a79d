/*
 * Binds the fare_summary layout. Fourteen named children, among them a confirm button, a
 * payment-method image, two guidelines, a scroll view and linear layout for additional fares,
 * header and fare texts, an unpaid checkbox with its label, and two dividers, are fetched once and
 * exposed as final fields. inflate creates the view tree and hands it to bind, and bind can also
 * be called on a tree inflated elsewhere. Lookups run in a fixed order and stop at the first
 * absent view, which is reported by resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.cyvenor.tada.driver.R;
import io.cyvenor.tada.driver.ui.component.MvlCheckBox;
import io.cyvenor.tada.driver.ui.component.MvlPrimaryButton;

public final class FareSummaryBinding implements ViewBinding {
  /**
   * The layout root, kept private and reachable only through getRoot. It is the same object that
   * bind cast from its argument.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as the app's MvlPrimaryButton, so the element with id btn_confirm has to be that class
   * or a subclass. Otherwise, assigning the result of findChildViewById throws ClassCastException
   * inside bind.
   */
  @NonNull
  public final MvlPrimaryButton btnConfirm;

  @NonNull
  public final ImageView ivPaymentMethod;

  /**
   * Guidelines are ConstraintLayout anchors that have no visible content, yet a missing one still
   * makes bind fail like any other child.
   */
  @NonNull
  public final Guideline leftGuideline;

  @NonNull
  public final LinearLayout llAdditionalFares;

  @NonNull
  public final Guideline rightGuideline;

  @NonNull
  public final ScrollView svAdditionalFares;

  @NonNull
  public final TextView tvDescBikeWithoutFee;

  @NonNull
  public final TextView tvHeader;

  @NonNull
  public final TextView tvRideFare;

  @NonNull
  public final TextView tvTitleRideFare;

  /**
   * Typed as the app's own MvlCheckBox. The same type rule as for btnConfirm applies to the
   * element with id unpaidCheckBox.
   */
  @NonNull
  public final MvlCheckBox unpaidCheckBox;

  @NonNull
  public final TextView unpaidText;

  /**
   * The two dividers are typed only as View, so any view class in the XML is accepted for them.
   */
  @NonNull
  public final View vHeaderDivider;

  @NonNull
  public final View vUnpaidDivider;

  private FareSummaryBinding(@NonNull ConstraintLayout rootView,
      @NonNull MvlPrimaryButton btnConfirm, @NonNull ImageView ivPaymentMethod,
      @NonNull Guideline leftGuideline, @NonNull LinearLayout llAdditionalFares,
      @NonNull Guideline rightGuideline, @NonNull ScrollView svAdditionalFares,
      @NonNull TextView tvDescBikeWithoutFee, @NonNull TextView tvHeader,
      @NonNull TextView tvRideFare, @NonNull TextView tvTitleRideFare,
      @NonNull MvlCheckBox unpaidCheckBox, @NonNull TextView unpaidText, @NonNull View vHeaderDivider,
      @NonNull View vUnpaidDivider) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.ivPaymentMethod = ivPaymentMethod;
    this.leftGuideline = leftGuideline;
    this.llAdditionalFares = llAdditionalFares;
    this.rightGuideline = rightGuideline;
    this.svAdditionalFares = svAdditionalFares;
    this.tvDescBikeWithoutFee = tvDescBikeWithoutFee;
    this.tvHeader = tvHeader;
    this.tvRideFare = tvRideFare;
    this.tvTitleRideFare = tvTitleRideFare;
    this.unpaidCheckBox = unpaidCheckBox;
    this.unpaidText = unpaidText;
    this.vHeaderDivider = vHeaderDivider;
    this.vUnpaidDivider = vUnpaidDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FareSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FareSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater derive layout params from the
    // parent while leaving the adding to the explicit addView below.
    View root = inflater.inflate(R.layout.fare_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Failing here turns any mismatch between these fields and the layout XML into an immediate
   * exception, rather than a null field found later.
   */
  @NonNull
  public static FareSummaryBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // The lookup order decides which id is reported when several are missing. If both tv_header
      // and unpaidText are absent, the block breaks at tv_header, and only that name reaches the
      // message.
      id = R.id.btn_confirm;
      MvlPrimaryButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.iv_payment_method;
      ImageView ivPaymentMethod = ViewBindings.findChildViewById(rootView, id);
      if (ivPaymentMethod == null) {
        break missingId;
      }

      id = R.id.left_guideline;
      Guideline leftGuideline = ViewBindings.findChildViewById(rootView, id);
      if (leftGuideline == null) {
        break missingId;
      }

      id = R.id.ll_additionalFares;
      LinearLayout llAdditionalFares = ViewBindings.findChildViewById(rootView, id);
      if (llAdditionalFares == null) {
        break missingId;
      }

      id = R.id.right_guideline;
      Guideline rightGuideline = ViewBindings.findChildViewById(rootView, id);
      if (rightGuideline == null) {
        break missingId;
      }

      id = R.id.sv_additionalFares;
      ScrollView svAdditionalFares = ViewBindings.findChildViewById(rootView, id);
      if (svAdditionalFares == null) {
        break missingId;
      }

      id = R.id.tv_desc_bike_without_fee;
      TextView tvDescBikeWithoutFee = ViewBindings.findChildViewById(rootView, id);
      if (tvDescBikeWithoutFee == null) {
        break missingId;
      }

      id = R.id.tv_header;
      TextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      id = R.id.tv_rideFare;
      TextView tvRideFare = ViewBindings.findChildViewById(rootView, id);
      if (tvRideFare == null) {
        break missingId;
      }

      id = R.id.tv_title_rideFare;
      TextView tvTitleRideFare = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleRideFare == null) {
        break missingId;
      }

      id = R.id.unpaidCheckBox;
      MvlCheckBox unpaidCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (unpaidCheckBox == null) {
        break missingId;
      }

      id = R.id.unpaidText;
      TextView unpaidText = ViewBindings.findChildViewById(rootView, id);
      if (unpaidText == null) {
        break missingId;
      }

      id = R.id.v_header_divider;
      View vHeaderDivider = ViewBindings.findChildViewById(rootView, id);
      if (vHeaderDivider == null) {
        break missingId;
      }

      id = R.id.v_unpaid_divider;
      View vUnpaidDivider = ViewBindings.findChildViewById(rootView, id);
      if (vUnpaidDivider == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups succeeded. The root is cast here, so a root that
      // is not a ConstraintLayout throws ClassCastException.
      return new FareSummaryBinding((ConstraintLayout) rootView, btnConfirm, ivPaymentMethod,
          leftGuideline, llAdditionalFares, rightGuideline, svAdditionalFares, tvDescBikeWithoutFee,
          tvHeader, tvRideFare, tvTitleRideFare, unpaidCheckBox, unpaidText, vHeaderDivider,
          vUnpaidDivider);
    }
    // id still holds the id whose lookup returned null. getResourceName turns it into the readable
    // name used in the NullPointerException text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

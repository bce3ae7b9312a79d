/*
 * Wraps the views of the payment_summary layout in one object, so callers reach each of its
 * eighteen named children through a final field instead of repeated lookups. Callers either
 * inflate the layout through one of the two inflate methods, which both end in bind, or hand a
 * root that is already inflated straight to bind. bind finds each child by id in a fixed order. It
 * calls the private constructor only when every child is present, so a built instance never holds
 * a missing view. When a child is absent, bind stops at that child and throws with the name of its
 * id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import io.cyvenor.tada.driver.R;
import io.cyvenor.tada.driver.ui.component.MvlPrimaryButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PaymentSummaryBinding2 implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and exposed only through getRoot. bind casts the
   * root to ConstraintLayout, so a root of another type fails with ClassCastException before an
   * instance is built.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public view field is final and set once by the constructor, which only bind calls after a
   * successful lookup, so none of them is null once an instance exists.
   */
  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final TextView balanceTextView;

  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final LinearLayout expandButtonLayout;

  @NonNull
  public final LinearLayout expandListFieldsLayout;

  @NonNull
  public final ImageView expandStateArrowImageView;

  @NonNull
  public final MvlPrimaryButton finishBtn;

  @NonNull
  public final LinearLayout listFields;

  @NonNull
  public final TextView notiNotCollectCashText;

  @NonNull
  public final TextView paymentBadge;

  @NonNull
  public final ImageView paymentIcon;

  @NonNull
  public final ConstraintLayout paymentInfoLayout;

  @NonNull
  public final ConstraintLayout scrollContent;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView tvCouponDiscountDesc;

  @NonNull
  public final TextView tvTotalAmount;

  @NonNull
  public final TextView tvZeroCommission;

  @NonNull
  public final TextView voucherBadge;

  /**
   * Private so that bind is the only way to build an instance. It only stores references and does
   * no checks of its own, relying on bind having found every view.
   */
  private PaymentSummaryBinding2(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton backButton, @NonNull TextView balanceTextView,
      @NonNull ConstraintLayout bottomLayout, @NonNull LinearLayout expandButtonLayout,
      @NonNull LinearLayout expandListFieldsLayout, @NonNull ImageView expandStateArrowImageView,
      @NonNull MvlPrimaryButton finishBtn, @NonNull LinearLayout listFields,
      @NonNull TextView notiNotCollectCashText, @NonNull TextView paymentBadge,
      @NonNull ImageView paymentIcon, @NonNull ConstraintLayout paymentInfoLayout,
      @NonNull ConstraintLayout scrollContent, @NonNull ScrollView scrollView,
      @NonNull TextView tvCouponDiscountDesc, @NonNull TextView tvTotalAmount,
      @NonNull TextView tvZeroCommission, @NonNull TextView voucherBadge) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.balanceTextView = balanceTextView;
    this.bottomLayout = bottomLayout;
    this.expandButtonLayout = expandButtonLayout;
    this.expandListFieldsLayout = expandListFieldsLayout;
    this.expandStateArrowImageView = expandStateArrowImageView;
    this.finishBtn = finishBtn;
    this.listFields = listFields;
    this.notiNotCollectCashText = notiNotCollectCashText;
    this.paymentBadge = paymentBadge;
    this.paymentIcon = paymentIcon;
    this.paymentInfoLayout = paymentInfoLayout;
    this.scrollContent = scrollContent;
    this.scrollView = scrollView;
    this.tvCouponDiscountDesc = tvCouponDiscountDesc;
    this.tvTotalAmount = tvTotalAmount;
    this.tvZeroCommission = tvZeroCommission;
    this.voucherBadge = voucherBadge;
  }

  /**
   * Satisfies ViewBinding by returning the same root view that was passed to bind, typed as
   * ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attaching, so the layout_* attributes of the
   * root element are not turned into layout params.
   */
  @NonNull
  public static PaymentSummaryBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentSummaryBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false even when a parent is given lets the inflater build layout
    // params from the parent, while attaching is left to the next step. With a null parent no such
    // params are made.
    View root = inflater.inflate(R.layout.payment_summary, parent, false);
    // Attaching is done here by hand, so a true attachToParent needs a non-null parent. The view
    // is added before bind checks its children.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up every required child under rootView and treats the first absent one as fatal. Views
   * after the missing one are not looked up.
   */
  @NonNull
  public static PaymentSummaryBinding2 bind(@NonNull View rootView) {
    // Each lookup records its id so the error can name the first missing view.
    int id;
    // Labeled block: a break out of it skips the constructor call and falls through to the error
    // path, with id still holding the id that failed.
    missingId: {
      id = R.id.backButton;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.balanceTextView;
      TextView balanceTextView = ViewBindings.findChildViewById(rootView, id);
      if (balanceTextView == null) {
        break missingId;
      }

      id = R.id.bottom_layout;
      ConstraintLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.expand_button_layout;
      LinearLayout expandButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (expandButtonLayout == null) {
        break missingId;
      }

      id = R.id.expand_list_fields_layout;
      LinearLayout expandListFieldsLayout = ViewBindings.findChildViewById(rootView, id);
      if (expandListFieldsLayout == null) {
        break missingId;
      }

      id = R.id.expand_state_arrow_image_view;
      ImageView expandStateArrowImageView = ViewBindings.findChildViewById(rootView, id);
      if (expandStateArrowImageView == null) {
        break missingId;
      }

      // Example: if finish_btn is the first missing view, the six lookups before it succeed, id is
      // set to R.id.finish_btn and the break fires. The later lookups such as list_fields never
      // run, so the message names finish_btn even if other views are also absent.
      id = R.id.finish_btn;
      MvlPrimaryButton finishBtn = ViewBindings.findChildViewById(rootView, id);
      if (finishBtn == null) {
        break missingId;
      }

      id = R.id.list_fields;
      LinearLayout listFields = ViewBindings.findChildViewById(rootView, id);
      if (listFields == null) {
        break missingId;
      }

      id = R.id.noti_not_collect_cash_text;
      TextView notiNotCollectCashText = ViewBindings.findChildViewById(rootView, id);
      if (notiNotCollectCashText == null) {
        break missingId;
      }

      id = R.id.paymentBadge;
      TextView paymentBadge = ViewBindings.findChildViewById(rootView, id);
      if (paymentBadge == null) {
        break missingId;
      }

      id = R.id.paymentIcon;
      ImageView paymentIcon = ViewBindings.findChildViewById(rootView, id);
      if (paymentIcon == null) {
        break missingId;
      }

      id = R.id.paymentInfoLayout;
      ConstraintLayout paymentInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (paymentInfoLayout == null) {
        break missingId;
      }

      id = R.id.scroll_content;
      ConstraintLayout scrollContent = ViewBindings.findChildViewById(rootView, id);
      if (scrollContent == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tvCouponDiscountDesc;
      TextView tvCouponDiscountDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponDiscountDesc == null) {
        break missingId;
      }

      id = R.id.tvTotalAmount;
      TextView tvTotalAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalAmount == null) {
        break missingId;
      }

      id = R.id.tvZeroCommission;
      TextView tvZeroCommission = ViewBindings.findChildViewById(rootView, id);
      if (tvZeroCommission == null) {
        break missingId;
      }

      id = R.id.voucherBadge;
      TextView voucherBadge = ViewBindings.findChildViewById(rootView, id);
      if (voucherBadge == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups returned non-null views. The cast of rootView
      // assumes the layout's root element is a ConstraintLayout.
      return new PaymentSummaryBinding2((ConstraintLayout) rootView, backButton, balanceTextView,
          bottomLayout, expandButtonLayout, expandListFieldsLayout, expandStateArrowImageView,
          finishBtn, listFields, notiNotCollectCashText, paymentBadge, paymentIcon,
          paymentInfoLayout, scrollContent, scrollView, tvCouponDiscountDesc, tvTotalAmount,
          tvZeroCommission, voucherBadge);
    }
    // Turns the numeric id into its resource name, of the form package:type/entry, so the message
    // ends in id/finish_btn rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so callers see the failure at bind time rather than at the
    // first use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

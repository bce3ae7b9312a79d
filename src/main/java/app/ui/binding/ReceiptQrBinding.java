/*
 * Binds a receipt layout whose root is a ScrollView to typed references for a QR image and its
 * reload button, two progress bars, fare and payment-method texts, help-section views and a
 * divider. inflate creates the tree and delegates to bind. bind resolves nineteen children by id
 * in a fixed order and builds the instance only if all are present; otherwise it reports the first
 * missing id through a NullPointerException. One field, receiptScrollLayout, is the root itself
 * rather than a found child, so the scroll container is reachable through that field and through
 * getRoot.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.cyvenor.tada.driver.R;
import io.cyvenor.tada.driver.ui.component.MvlPrimaryButton;
import io.cyvenor.tada.driver.ui.custom.CustomPaymentIcon;

public final class ReceiptQrBinding implements ViewBinding {
  /**
   * Typed as ScrollView, so getRoot returns a ScrollView and bind casts the root it receives to
   * that class.
   */
  private final ScrollView rootView;

  public final MvlPrimaryButton btnReloadQRCode;

  public final TextView descFailNotice;

  public final TextView descHelpNotice;

  public final TextView description;

  public final TextView discountIcon;

  /**
   * Declared as a ConstraintLayout, not a button class, so only ViewGroup and View methods are
   * available through this field.
   */
  public final ConstraintLayout helpBtn;

  public final ConstraintLayout helpLoadingLayout;

  public final ImageView ivHelp;

  public final ConstraintLayout layoutHelpTitle;

  /**
   * A project-specific view class; bind requires the view at this id to be a CustomPaymentIcon,
   * otherwise the assignment cast fails.
   */
  public final CustomPaymentIcon layoutPaymentMethod;

  public final ProgressBar pbLoadingHelp;

  public final ProgressBar pbLoadingQRCode;

  public final ImageView qrImage;

  public final ConstraintLayout receiptLayout;

  /**
   * Same object as rootView, exposed publicly; bind assigns it by cast rather than by id lookup.
   */
  public final ScrollView receiptScrollLayout;

  public final TextView titleHelpNotice;

  public final TextView tvHelpCounter;

  public final TextView tvPaymentMethod;

  public final TextView tvRideFare;

  /**
   * Declared as a plain View, so any view class at this id satisfies the lookup.
   */
  public final View vNoticeDivider;

  private ReceiptQrBinding(@NonNull ScrollView rootView, @NonNull MvlPrimaryButton btnReloadQRCode,
      @NonNull TextView descFailNotice, @NonNull TextView descHelpNotice,
      @NonNull TextView description, @NonNull TextView discountIcon,
      @NonNull ConstraintLayout helpBtn, @NonNull ConstraintLayout helpLoadingLayout,
      @NonNull ImageView ivHelp, @NonNull ConstraintLayout layoutHelpTitle,
      @NonNull CustomPaymentIcon layoutPaymentMethod, @NonNull ProgressBar pbLoadingHelp,
      @NonNull ProgressBar pbLoadingQRCode, @NonNull ImageView qrImage,
      @NonNull ConstraintLayout receiptLayout, @NonNull ScrollView receiptScrollLayout,
      @NonNull TextView titleHelpNotice, @NonNull TextView tvHelpCounter,
      @NonNull TextView tvPaymentMethod, @NonNull TextView tvRideFare, @NonNull View vNoticeDivider) {
    this.rootView = rootView;
    this.btnReloadQRCode = btnReloadQRCode;
    this.descFailNotice = descFailNotice;
    this.descHelpNotice = descHelpNotice;
    this.description = description;
    this.discountIcon = discountIcon;
    this.helpBtn = helpBtn;
    this.helpLoadingLayout = helpLoadingLayout;
    this.ivHelp = ivHelp;
    this.layoutHelpTitle = layoutHelpTitle;
    this.layoutPaymentMethod = layoutPaymentMethod;
    this.pbLoadingHelp = pbLoadingHelp;
    this.pbLoadingQRCode = pbLoadingQRCode;
    this.qrImage = qrImage;
    this.receiptLayout = receiptLayout;
    this.receiptScrollLayout = receiptScrollLayout;
    this.titleHelpNotice = titleHelpNotice;
    this.tvHelpCounter = tvHelpCounter;
    this.tvPaymentMethod = tvPaymentMethod;
    this.tvRideFare = tvRideFare;
    this.vNoticeDivider = vNoticeDivider;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ReceiptQrBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReceiptQrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the new ScrollView itself; attaching is done
    // separately below and requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(2131558504, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReceiptQrBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order below; the first null breaks straight to the throw with id still
    // naming it, so only one missing view is reported even if several are absent.
    missingId: {
      id = R.id.btn_reload_q_r_code;
      // The generic result is cast to MvlPrimaryButton on assignment; a view of another class at
      // this id throws ClassCastException instead of the missing-view error.
      MvlPrimaryButton btnReloadQRCode = ViewBindings.findChildViewById(rootView, id);
      if (btnReloadQRCode == null) {
        break missingId;
      }

      id = R.id.descFailNotice;
      TextView descFailNotice = ViewBindings.findChildViewById(rootView, id);
      if (descFailNotice == null) {
        break missingId;
      }

      id = R.id.descHelpNotice;
      TextView descHelpNotice = ViewBindings.findChildViewById(rootView, id);
      if (descHelpNotice == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.discountIcon;
      TextView discountIcon = ViewBindings.findChildViewById(rootView, id);
      if (discountIcon == null) {
        break missingId;
      }

      id = R.id.help_btn;
      ConstraintLayout helpBtn = ViewBindings.findChildViewById(rootView, id);
      if (helpBtn == null) {
        break missingId;
      }

      id = R.id.helpLoadingLayout;
      ConstraintLayout helpLoadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (helpLoadingLayout == null) {
        break missingId;
      }

      id = R.id.ivHelp;
      ImageView ivHelp = ViewBindings.findChildViewById(rootView, id);
      if (ivHelp == null) {
        break missingId;
      }

      id = R.id.layout_help_title;
      ConstraintLayout layoutHelpTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutHelpTitle == null) {
        break missingId;
      }

      id = R.id.layoutPaymentMethod;
      CustomPaymentIcon layoutPaymentMethod = ViewBindings.findChildViewById(rootView, id);
      if (layoutPaymentMethod == null) {
        break missingId;
      }

      id = R.id.pbLoadingHelp;
      ProgressBar pbLoadingHelp = ViewBindings.findChildViewById(rootView, id);
      if (pbLoadingHelp == null) {
        break missingId;
      }

      // The resource entry is pb_loading_q_r_code while the field is pbLoadingQRCode; a failure
      // message shows the resource name, so search the layout for that spelling.
      id = R.id.pb_loading_q_r_code;
      ProgressBar pbLoadingQRCode = ViewBindings.findChildViewById(rootView, id);
      if (pbLoadingQRCode == null) {
        break missingId;
      }

      id = R.id.qrImage;
      ImageView qrImage = ViewBindings.findChildViewById(rootView, id);
      if (qrImage == null) {
        break missingId;
      }

      id = R.id.receiptLayout;
      ConstraintLayout receiptLayout = ViewBindings.findChildViewById(rootView, id);
      if (receiptLayout == null) {
        break missingId;
      }

      // Taken from the root by cast between two lookups; no id is involved, so it cannot take the
      // missing-view path, and a root that is not a ScrollView throws ClassCastException only
      // after the fourteen earlier lookups succeeded.
      ScrollView receiptScrollLayout = (ScrollView) rootView;

      id = R.id.titleHelpNotice;
      TextView titleHelpNotice = ViewBindings.findChildViewById(rootView, id);
      if (titleHelpNotice == null) {
        break missingId;
      }

      id = R.id.tvHelpCounter;
      TextView tvHelpCounter = ViewBindings.findChildViewById(rootView, id);
      if (tvHelpCounter == null) {
        break missingId;
      }

      id = R.id.tvPaymentMethod;
      TextView tvPaymentMethod = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentMethod == null) {
        break missingId;
      }

      id = R.id.tvRideFare;
      TextView tvRideFare = ViewBindings.findChildViewById(rootView, id);
      if (tvRideFare == null) {
        break missingId;
      }

      id = R.id.vNoticeDivider;
      // vNoticeDivider is the last lookup, so reaching the return below means all nineteen ids
      // resolved.
      View vNoticeDivider = ViewBindings.findChildViewById(rootView, id);
      if (vNoticeDivider == null) {
        break missingId;
      }

      return new ReceiptQrBinding((ScrollView) rootView, btnReloadQRCode, descFailNotice,
          descHelpNotice, description, discountIcon, helpBtn, helpLoadingLayout, ivHelp,
          layoutHelpTitle, layoutPaymentMethod, pbLoadingHelp, pbLoadingQRCode, qrImage,
          receiptLayout, receiptScrollLayout, titleHelpNotice, tvHelpCounter, tvPaymentMethod,
          tvRideFare, vNoticeDivider);
    }
    // Reached only by a break; getResourceName maps the failing id to its full name, such as one
    // ending in id/tvRideFare, before it is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

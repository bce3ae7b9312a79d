/*
 * Binds the v_referral_share layout, whose root is a NestedScrollView, to fields for a referral
 * code box with its label, text and copy button, and for QR and share link buttons with their
 * icons and texts. A QR card with an image and tutorial text, an inner ScrollView and a custom web
 * view are bound too. inflate passes the new root to bind. bind finds the fifteen children by id
 * in a fixed order. It constructs the instance only if all are present and otherwise throws naming
 * the first id that is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.cyvenor.tada.driver.R;
import io.cyvenor.tada.driver.ui.component.CustomWebView;

public final class ReferralShareBinding implements ViewBinding {
  /**
   * Unlike the other bindings here, the root is a NestedScrollView, and getRoot returns that type.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ConstraintLayout myReferralCodeBox;

  @NonNull
  public final TextView myReferralCodeCopyButton;

  @NonNull
  public final TextView myReferralCodeLabelText;

  @NonNull
  public final TextView myReferralCodeText;

  /**
   * A ConstraintLayout bound as a button; its icon and text are separate fields, and
   * shareLinkButton follows the same pattern.
   */
  @NonNull
  public final ConstraintLayout qrButton;

  @NonNull
  public final ImageView qrButtonIcon;

  @NonNull
  public final TextView qrButtonText;

  @NonNull
  public final CardView qrCardView;

  @NonNull
  public final ImageView qrImage;

  @NonNull
  public final TextView qrTutorialText;

  /**
   * A ScrollView found inside the NestedScrollView root; it is a separate object from rootView.
   */
  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final ConstraintLayout shareLinkButton;

  @NonNull
  public final ImageView shareLinkButtonIcon;

  @NonNull
  public final TextView shareLinkButtonText;

  /**
   * The project's CustomWebView type, required like every other child in bind.
   */
  @NonNull
  public final CustomWebView webView;

  /**
   * Private; only bind calls it, with the views in field order.
   */
  private ReferralShareBinding(@NonNull NestedScrollView rootView,
      @NonNull ConstraintLayout myReferralCodeBox,
      @NonNull TextView myReferralCodeCopyButton, @NonNull TextView myReferralCodeLabelText,
      @NonNull TextView myReferralCodeText, @NonNull ConstraintLayout qrButton,
      @NonNull ImageView qrButtonIcon, @NonNull TextView qrButtonText,
      @NonNull CardView qrCardView, @NonNull ImageView qrImage,
      @NonNull TextView qrTutorialText, @NonNull ScrollView scrollView,
      @NonNull ConstraintLayout shareLinkButton, @NonNull ImageView shareLinkButtonIcon,
      @NonNull TextView shareLinkButtonText, @NonNull CustomWebView webView) {
    this.rootView = rootView;
    this.myReferralCodeBox = myReferralCodeBox;
    this.myReferralCodeCopyButton = myReferralCodeCopyButton;
    this.myReferralCodeLabelText = myReferralCodeLabelText;
    this.myReferralCodeText = myReferralCodeText;
    this.qrButton = qrButton;
    this.qrButtonIcon = qrButtonIcon;
    this.qrButtonText = qrButtonText;
    this.qrCardView = qrCardView;
    this.qrImage = qrImage;
    this.qrTutorialText = qrTutorialText;
    this.scrollView = scrollView;
    this.shareLinkButton = shareLinkButton;
    this.shareLinkButtonIcon = shareLinkButtonIcon;
    this.shareLinkButtonText = shareLinkButtonText;
    this.webView = webView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ReferralShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReferralShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; the addView below needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.v_referral_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReferralShareBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup jumps out with id at the failed id, so later ids go unchecked.
    missingId: {
      id = R.id.my_referral_code_box;
      ConstraintLayout myReferralCodeBox = ViewBindings.findChildViewById(rootView, id);
      if (myReferralCodeBox == null) {
        break missingId;
      }

      id = R.id.my_referral_code_copy_button;
      TextView myReferralCodeCopyButton = ViewBindings.findChildViewById(rootView, id);
      if (myReferralCodeCopyButton == null) {
        break missingId;
      }

      id = R.id.my_referral_code_label_text;
      TextView myReferralCodeLabelText = ViewBindings.findChildViewById(rootView, id);
      if (myReferralCodeLabelText == null) {
        break missingId;
      }

      id = R.id.my_referral_code_text;
      TextView myReferralCodeText = ViewBindings.findChildViewById(rootView, id);
      if (myReferralCodeText == null) {
        break missingId;
      }

      // The QR and share link groups are each looked up as container, icon, then text, so a
      // missing container is reported before its icon.
      id = R.id.qr_button;
      ConstraintLayout qrButton = ViewBindings.findChildViewById(rootView, id);
      if (qrButton == null) {
        break missingId;
      }

      id = R.id.qr_button_icon;
      ImageView qrButtonIcon = ViewBindings.findChildViewById(rootView, id);
      if (qrButtonIcon == null) {
        break missingId;
      }

      id = R.id.qr_button_text;
      TextView qrButtonText = ViewBindings.findChildViewById(rootView, id);
      if (qrButtonText == null) {
        break missingId;
      }

      id = R.id.qr_card_view;
      CardView qrCardView = ViewBindings.findChildViewById(rootView, id);
      if (qrCardView == null) {
        break missingId;
      }

      id = R.id.qr_image;
      ImageView qrImage = ViewBindings.findChildViewById(rootView, id);
      if (qrImage == null) {
        break missingId;
      }

      id = R.id.qr_tutorial_text;
      TextView qrTutorialText = ViewBindings.findChildViewById(rootView, id);
      if (qrTutorialText == null) {
        break missingId;
      }

      // Searched under rootView like the others, so the nested scroll container must carry this id
      // somewhere in the tree.
      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.share_link_button;
      ConstraintLayout shareLinkButton = ViewBindings.findChildViewById(rootView, id);
      if (shareLinkButton == null) {
        break missingId;
      }

      id = R.id.share_link_button_icon;
      ImageView shareLinkButtonIcon = ViewBindings.findChildViewById(rootView, id);
      if (shareLinkButtonIcon == null) {
        break missingId;
      }

      id = R.id.share_link_button_text;
      TextView shareLinkButtonText = ViewBindings.findChildViewById(rootView, id);
      if (shareLinkButtonText == null) {
        break missingId;
      }

      id = R.id.webView;
      CustomWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The root is cast to NestedScrollView only after every lookup succeeds; a root of another
      // type fails at this cast.
      return new ReferralShareBinding((NestedScrollView) rootView, myReferralCodeBox,
          myReferralCodeCopyButton, myReferralCodeLabelText, myReferralCodeText, qrButton,
          qrButtonIcon, qrButtonText, qrCardView, qrImage, qrTutorialText, scrollView,
          shareLinkButton, shareLinkButtonIcon, shareLinkButtonText, webView);
    }
    // If only webView is absent, the fourteen lookups before it pass, id ends as R.id.webView, and
    // the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the referral_share layout and exposes eighteen child references plus the root: five text
 * views, three image views, a ProgressBar, two guidelines, a LinearLayout row, a RelativeLayout, a
 * CardView and several ConstraintLayout containers. The inflate overloads inflate that layout and
 * pass its root to bind. Unlike the rest, backgroundLayout is not searched for but is the root
 * itself, so it and getRoot() always return the same object. Every other field is resolved by id
 * in a fixed order, and the first missing id ends binding with a NullPointerException naming it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.cyvenor.tada.driver.R;

public final class ReferralShareBinding2 implements ViewBinding {
  /**
   * Same instance as backgroundLayout, since bind passes the cast root for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not looked up by id; bind assigns the root here, so this field aliases rootView.
   */
  @NonNull
  public final ConstraintLayout backgroundLayout;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextView descText;

  /**
   * Guidelines are View subclasses and are fetched like the other children, so the layout must
   * keep both gl_start and gl_end for bind to succeed.
   */
  @NonNull
  public final Guideline glEnd;

  @NonNull
  public final Guideline glStart;

  @NonNull
  public final LinearLayout llBtnShareLink;

  @NonNull
  public final ConstraintLayout mainView;

  @NonNull
  public final ImageView profileImage;

  @NonNull
  public final RelativeLayout profileImageLayout;

  @NonNull
  public final ProgressBar profileProgress;

  @NonNull
  public final ImageView qrImage;

  @NonNull
  public final TextView qrNoticeText;

  @NonNull
  public final TextView referralCode;

  @NonNull
  public final ConstraintLayout referralCodeBox;

  @NonNull
  public final CardView referralContentBox;

  @NonNull
  public final ConstraintLayout referralShareLinkBox;

  @NonNull
  public final TextView titleReferralCode;

  @NonNull
  public final TextView titleText;

  /**
   * rootView and backgroundLayout receive the same object from bind, and only bind calls this
   * constructor, after all seventeen lookups succeeded.
   */
  private ReferralShareBinding2(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout backgroundLayout, @NonNull ImageView closeButton,
      @NonNull TextView descText, @NonNull Guideline glEnd, @NonNull Guideline glStart,
      @NonNull LinearLayout llBtnShareLink, @NonNull ConstraintLayout mainView,
      @NonNull ImageView profileImage, @NonNull RelativeLayout profileImageLayout,
      @NonNull ProgressBar profileProgress, @NonNull ImageView qrImage,
      @NonNull TextView qrNoticeText, @NonNull TextView referralCode,
      @NonNull ConstraintLayout referralCodeBox, @NonNull CardView referralContentBox,
      @NonNull ConstraintLayout referralShareLinkBox, @NonNull TextView titleReferralCode,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.backgroundLayout = backgroundLayout;
    this.closeButton = closeButton;
    this.descText = descText;
    this.glEnd = glEnd;
    this.glStart = glStart;
    this.llBtnShareLink = llBtnShareLink;
    this.mainView = mainView;
    this.profileImage = profileImage;
    this.profileImageLayout = profileImageLayout;
    this.profileProgress = profileProgress;
    this.qrImage = qrImage;
    this.qrNoticeText = qrNoticeText;
    this.referralCode = referralCode;
    this.referralCodeBox = referralCodeBox;
    this.referralContentBox = referralContentBox;
    this.referralShareLinkBox = referralShareLinkBox;
    this.titleReferralCode = titleReferralCode;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReferralShareBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReferralShareBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the referral_share root itself, which bind must cast
    // and search; when attachToParent is true, addView then attaches it and parent must be
    // non-null.
    View root = inflater.inflate(R.layout.referral_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReferralShareBinding2 bind(@NonNull View rootView) {
    int id;
    // Each break leaves id at the value being searched, so the throw after this block reports the
    // first missing view in the order listed.
    missingId: {
      // The root view itself serves as the background layout.
      ConstraintLayout backgroundLayout = (ConstraintLayout) rootView;

      // The root cast above runs before any lookup, so a root that is not a ConstraintLayout fails
      // with ClassCastException before any missing-id check; from here on each lookup may break to
      // the throw.
      id = R.id.close_button;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.desc_text;
      TextView descText = ViewBindings.findChildViewById(rootView, id);
      if (descText == null) {
        break missingId;
      }

      id = R.id.gl_end;
      Guideline glEnd = ViewBindings.findChildViewById(rootView, id);
      if (glEnd == null) {
        break missingId;
      }

      id = R.id.gl_start;
      Guideline glStart = ViewBindings.findChildViewById(rootView, id);
      if (glStart == null) {
        break missingId;
      }

      id = R.id.ll_btn_share_link;
      LinearLayout llBtnShareLink = ViewBindings.findChildViewById(rootView, id);
      if (llBtnShareLink == null) {
        break missingId;
      }

      // mainView must be a descendant distinct from the root, because findChildViewById never
      // matches the root view itself.
      id = R.id.mainView;
      ConstraintLayout mainView = ViewBindings.findChildViewById(rootView, id);
      if (mainView == null) {
        break missingId;
      }

      id = R.id.profile_image;
      ImageView profileImage = ViewBindings.findChildViewById(rootView, id);
      if (profileImage == null) {
        break missingId;
      }

      id = R.id.profile_image_layout;
      RelativeLayout profileImageLayout = ViewBindings.findChildViewById(rootView, id);
      if (profileImageLayout == null) {
        break missingId;
      }

      id = R.id.profile_progress;
      ProgressBar profileProgress = ViewBindings.findChildViewById(rootView, id);
      if (profileProgress == null) {
        break missingId;
      }

      id = R.id.qr_image;
      ImageView qrImage = ViewBindings.findChildViewById(rootView, id);
      if (qrImage == null) {
        break missingId;
      }

      id = R.id.qr_notice_text;
      TextView qrNoticeText = ViewBindings.findChildViewById(rootView, id);
      if (qrNoticeText == null) {
        break missingId;
      }

      id = R.id.referral_code;
      TextView referralCode = ViewBindings.findChildViewById(rootView, id);
      if (referralCode == null) {
        break missingId;
      }

      id = R.id.referral_code_box;
      ConstraintLayout referralCodeBox = ViewBindings.findChildViewById(rootView, id);
      if (referralCodeBox == null) {
        break missingId;
      }

      id = R.id.referral_content_box;
      // Typed as CardView; the generic lookup casts to the declared type, so a different view
      // class under this id gives a ClassCastException, not the missing-view error.
      CardView referralContentBox = ViewBindings.findChildViewById(rootView, id);
      if (referralContentBox == null) {
        break missingId;
      }

      id = R.id.referral_share_link_box;
      ConstraintLayout referralShareLinkBox = ViewBindings.findChildViewById(rootView, id);
      if (referralShareLinkBox == null) {
        break missingId;
      }

      id = R.id.title_referral_code;
      TextView titleReferralCode = ViewBindings.findChildViewById(rootView, id);
      if (titleReferralCode == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // rootView is cast again for the first argument, yielding the same object already held in
      // backgroundLayout.
      return new ReferralShareBinding2((ConstraintLayout) rootView, backgroundLayout, closeButton,
          descText, glEnd, glStart, llBtnShareLink, mainView, profileImage, profileImageLayout,
          profileProgress, qrImage, qrNoticeText, referralCode, referralCodeBox, referralContentBox,
          referralShareLinkBox, titleReferralCode, titleText);
    }
    // Reached only via break, with id naming the lookup that failed; getResourceName turns it into
    // a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

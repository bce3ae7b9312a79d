/*
 * Wraps the claim_action layout so callers get typed references to its two text views and three
 * MvlPrimaryButton views instead of repeated id lookups. Either inflate overload builds the view
 * tree and passes its root to bind, which resolves every child by id and throws if any is absent.
 * bind can also be called directly on a tree inflated elsewhere, and the resulting object only
 * holds the views it found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.cyvenor.tada.driver.R;
import io.cyvenor.tada.driver.ui.component.MvlPrimaryButton;

public final class ClaimActionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView bodyText;

  @NonNull
  public final MvlPrimaryButton collectBtn;

  @NonNull
  public final MvlPrimaryButton recheckBtn;

  @NonNull
  public final MvlPrimaryButton reportBtn;

  @NonNull
  public final TextView titleText;

  private ClaimActionBinding(@NonNull ConstraintLayout rootView, @NonNull TextView bodyText,
      @NonNull MvlPrimaryButton collectBtn, @NonNull MvlPrimaryButton recheckBtn,
      @NonNull MvlPrimaryButton reportBtn, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.bodyText = bodyText;
    this.collectBtn = collectBtn;
    this.recheckBtn = recheckBtn;
    this.reportBtn = reportBtn;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClaimActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClaimActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the new root rather than parent, so bind always
    // receives the claim_action root; parent is still passed so the root's layout params are
    // generated from it. When attachToParent is true, parent must be non-null because addView is
    // called on it.
    View root = inflater.inflate(R.layout.claim_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClaimActionBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still holding the id being searched, so
    // if several views are missing only the first one in this order is reported.
    missingId: {
      id = R.id.bodyText;
      TextView bodyText = ViewBindings.findChildViewById(rootView, id);
      if (bodyText == null) {
        break missingId;
      }

      id = R.id.collectBtn;
      MvlPrimaryButton collectBtn = ViewBindings.findChildViewById(rootView, id);
      if (collectBtn == null) {
        break missingId;
      }

      id = R.id.recheckBtn;
      MvlPrimaryButton recheckBtn = ViewBindings.findChildViewById(rootView, id);
      if (recheckBtn == null) {
        break missingId;
      }

      id = R.id.reportBtn;
      MvlPrimaryButton reportBtn = ViewBindings.findChildViewById(rootView, id);
      if (reportBtn == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new ClaimActionBinding((ConstraintLayout) rootView, bodyText, collectBtn, recheckBtn,
          reportBtn, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

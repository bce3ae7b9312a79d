/*
 * Binds a scrolling layout whose NestedScrollView root holds ConstraintLayout boxes, text views, a
 * RecyclerView, a plain View and a CustomWebView. inflate inflates the layout and hands the root
 * to bind. bind looks up twelve children in field order and either builds the binding or throws a
 * NullPointerException naming the first missing id. getRoot and the root cast both use
 * NestedScrollView.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.cyvenor.tada.driver.R;
import io.cyvenor.tada.driver.ui.component.CustomWebView;

public final class ReferralBinding implements ViewBinding {
  /**
   * The root type is NestedScrollView, so getRoot returns that type and callers need no cast.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ConstraintLayout friendListBox;

  @NonNull
  public final TextView friendListTitleText;

  @NonNull
  public final RecyclerView friendListView;

  @NonNull
  public final ConstraintLayout referralCountBox;

  /**
   * Typed as plain View, so the lookup accepts whatever view type the layout declares under this
   * id.
   */
  @NonNull
  public final View referralCountDivider;

  @NonNull
  public final ConstraintLayout referralCountNumberLayout;

  @NonNull
  public final TextView referralCountNumberText;

  @NonNull
  public final TextView referralCountNumberTitleText;

  @NonNull
  public final ConstraintLayout referralCountVoucherLayout;

  @NonNull
  public final TextView referralCountVoucherText;

  @NonNull
  public final TextView referralCountVoucherTitleText;

  /**
   * The lookup result is assigned to a CustomWebView variable in bind. A view of another type
   * under this id therefore fails there with ClassCastException.
   */
  @NonNull
  public final CustomWebView webView;

  /**
   * Private; the only caller is bind, after all twelve lookups have returned views.
   */
  private ReferralBinding(@NonNull NestedScrollView rootView,
      @NonNull ConstraintLayout friendListBox, @NonNull TextView friendListTitleText,
      @NonNull RecyclerView friendListView, @NonNull ConstraintLayout referralCountBox,
      @NonNull View referralCountDivider,
      @NonNull ConstraintLayout referralCountNumberLayout,
      @NonNull TextView referralCountNumberText,
      @NonNull TextView referralCountNumberTitleText,
      @NonNull ConstraintLayout referralCountVoucherLayout,
      @NonNull TextView referralCountVoucherText,
      @NonNull TextView referralCountVoucherTitleText, @NonNull CustomWebView webView) {
    this.rootView = rootView;
    this.friendListBox = friendListBox;
    this.friendListTitleText = friendListTitleText;
    this.friendListView = friendListView;
    this.referralCountBox = referralCountBox;
    this.referralCountDivider = referralCountDivider;
    this.referralCountNumberLayout = referralCountNumberLayout;
    this.referralCountNumberText = referralCountNumberText;
    this.referralCountNumberTitleText = referralCountNumberTitleText;
    this.referralCountVoucherLayout = referralCountVoucherLayout;
    this.referralCountVoucherText = referralCountVoucherText;
    this.referralCountVoucherTitleText = referralCountVoucherTitleText;
    this.webView = webView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ReferralBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the new root detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReferralBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false, so the call returns the inflated root rather than the parent.
    View root = inflater.inflate(2131558711, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReferralBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id.
    int id;
    // Twelve lookups run in a fixed order. The block is left by a break on the first null or by
    // the return at its end, never by falling through.
    missingId: {
      id = R.id.friendListBox;
      ConstraintLayout friendListBox = ViewBindings.findChildViewById(rootView, id);
      if (friendListBox == null) {
        break missingId;
      }

      id = R.id.friendListTitleText;
      TextView friendListTitleText = ViewBindings.findChildViewById(rootView, id);
      if (friendListTitleText == null) {
        break missingId;
      }

      id = R.id.friendListView;
      RecyclerView friendListView = ViewBindings.findChildViewById(rootView, id);
      if (friendListView == null) {
        break missingId;
      }

      id = R.id.referralCountBox;
      ConstraintLayout referralCountBox = ViewBindings.findChildViewById(rootView, id);
      if (referralCountBox == null) {
        break missingId;
      }

      id = R.id.referralCountDivider;
      View referralCountDivider = ViewBindings.findChildViewById(rootView, id);
      if (referralCountDivider == null) {
        break missingId;
      }

      id = R.id.referralCountNumberLayout;
      ConstraintLayout referralCountNumberLayout = ViewBindings.findChildViewById(rootView, id);
      if (referralCountNumberLayout == null) {
        break missingId;
      }

      id = R.id.referralCountNumberText;
      TextView referralCountNumberText = ViewBindings.findChildViewById(rootView, id);
      if (referralCountNumberText == null) {
        break missingId;
      }

      id = R.id.referralCountNumberTitleText;
      TextView referralCountNumberTitleText = ViewBindings.findChildViewById(rootView, id);
      if (referralCountNumberTitleText == null) {
        break missingId;
      }

      id = R.id.referralCountVoucherLayout;
      ConstraintLayout referralCountVoucherLayout = ViewBindings.findChildViewById(rootView, id);
      if (referralCountVoucherLayout == null) {
        break missingId;
      }

      id = R.id.referralCountVoucherText;
      TextView referralCountVoucherText = ViewBindings.findChildViewById(rootView, id);
      if (referralCountVoucherText == null) {
        break missingId;
      }

      id = R.id.referralCountVoucherTitleText;
      TextView referralCountVoucherTitleText = ViewBindings.findChildViewById(rootView, id);
      if (referralCountVoucherTitleText == null) {
        break missingId;
      }

      id = R.id.webView;
      CustomWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a NestedScrollView.
      return new ReferralBinding((NestedScrollView) rootView, friendListBox, friendListTitleText,
          friendListView, referralCountBox, referralCountDivider, referralCountNumberLayout,
          referralCountNumberText, referralCountNumberTitleText, referralCountVoucherLayout,
          referralCountVoucherText, referralCountVoucherTitleText, webView);
    }
    // id is the one set before the failing lookup. If everything up to referralCountVoucherText is
    // found but referralCountVoucherTitleText is not, the message names
    // referralCountVoucherTitleText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

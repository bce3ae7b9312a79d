/*
 * Inflates or wraps the top-up amount popup layout and gives typed access to its confirm button,
 * inner layout and three text views. bind looks the children up in a fixed order and throws a
 * NullPointerException naming the first missing id. The root itself is never looked up by id. It
 * is cast and stored twice, once as the private rootView and once as the public
 * topupAmountPopupLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import io.cyvenor.tada.driver.R;
import io.cyvenor.tada.driver.ui.component.MvlPrimaryButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TopupAmountPopupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MvlPrimaryButton btConfirm;

  @NonNull
  public final ConstraintLayout mainLayout;

  /**
   * Same object as rootView; the layout's root is exposed under this public name as well as
   * through getRoot.
   */
  @NonNull
  public final ConstraintLayout topupAmountPopupLayout;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvSubContent;

  @NonNull
  public final TextView tvTitle;

  private TopupAmountPopupBinding(@NonNull ConstraintLayout rootView,
      @NonNull MvlPrimaryButton btConfirm, @NonNull ConstraintLayout mainLayout,
      @NonNull ConstraintLayout topupAmountPopupLayout, @NonNull TextView tvContent,
      @NonNull TextView tvSubContent, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btConfirm = btConfirm;
    this.mainLayout = mainLayout;
    this.topupAmountPopupLayout = topupAmountPopupLayout;
    this.tvContent = tvContent;
    this.tvSubContent = tvSubContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopupAmountPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopupAmountPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to shape the root's layout params. Adding to it is done separately
    // below, and only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.topup_amount_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopupAmountPopupBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btConfirm;
      MvlPrimaryButton btConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btConfirm == null) {
        break missingId;
      }

      id = R.id.mainLayout;
      ConstraintLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      // Taken from the root, not found by id, so it needs no null check. The cast runs after
      // btConfirm and mainLayout are found, so a root that is not a ConstraintLayout throws
      // ClassCastException here, before the text views are checked.
      ConstraintLayout topupAmountPopupLayout = (ConstraintLayout) rootView;

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvSubContent;
      TextView tvSubContent = ViewBindings.findChildViewById(rootView, id);
      if (tvSubContent == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new TopupAmountPopupBinding((ConstraintLayout) rootView, btConfirm, mainLayout,
          topupAmountPopupLayout, tvContent, tvSubContent, tvTitle);
    }
    // Reached only by a break, so id holds the last id tried. For example, it is tvTitle when
    // btConfirm, mainLayout, tvContent and tvSubContent were all found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

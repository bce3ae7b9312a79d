/*
 * Binds a layout rooted in a ConstraintLayout that holds two MvlPrimaryButtons, an included
 * toolbar, an ImageView, two Guidelines and a MeterReceiptView. The inflate overloads inflate the
 * layout and pass the root to bind. bind resolves the seven children by id in a fixed order, wraps
 * the toolbar include in a ToolbarBinding, and calls the private constructor only when every
 * lookup has succeeded. A missing child stops binding with a NullPointerException naming the
 * resource of the first one absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.cyvenor.tada.driver.R;
import io.cyvenor.tada.driver.ui.component.MvlPrimaryButton;
import io.cyvenor.tada.driver.ui.custom.MeterReceiptView;

public final class TripReceiptBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MvlPrimaryButton btnClose;

  @NonNull
  public final MvlPrimaryButton btnShare;

  @NonNull
  public final ToolbarBinding includeToolbar;

  @NonNull
  public final ImageView ivCash;

  @NonNull
  public final Guideline leftGuideline;

  /**
   * The lookup result is assigned to this type, so a view of another class under this id makes
   * bind throw ClassCastException rather than return.
   */
  @NonNull
  public final MeterReceiptView llReceiptItem;

  @NonNull
  public final Guideline rightGuideline;

  private TripReceiptBinding(@NonNull ConstraintLayout rootView,
      @NonNull MvlPrimaryButton btnClose, @NonNull MvlPrimaryButton btnShare,
      @NonNull ToolbarBinding includeToolbar, @NonNull ImageView ivCash,
      @NonNull Guideline leftGuideline, @NonNull MeterReceiptView llReceiptItem,
      @NonNull Guideline rightGuideline) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnShare = btnShare;
    this.includeToolbar = includeToolbar;
    this.ivCash = ivCash;
    this.leftGuideline = leftGuideline;
    this.llReceiptItem = llReceiptItem;
    this.rightGuideline = rightGuideline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TripReceiptBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TripReceiptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the inflated root; parent only supplies
    // layout params here.
    View root = inflater.inflate(2131558493, parent, false);
    // Requires a non-null parent whenever attachToParent is true; otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TripReceiptBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so a break leaves it naming the view that was not found.
    missingId: {
      id = R.id.btnClose;
      MvlPrimaryButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnShare;
      MvlPrimaryButton btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.include_toolbar;
      View includeToolbar = ViewBindings.findChildViewById(rootView, id);
      if (includeToolbar == null) {
        break missingId;
      }
      // Only the found include view is passed to ToolbarBinding.bind, and that call runs before
      // ivCash and the later lookups.
      ToolbarBinding binding_includeToolbar = ToolbarBinding.bind(includeToolbar);

      id = R.id.ivCash;
      ImageView ivCash = ViewBindings.findChildViewById(rootView, id);
      if (ivCash == null) {
        break missingId;
      }

      id = R.id.leftGuideline;
      Guideline leftGuideline = ViewBindings.findChildViewById(rootView, id);
      if (leftGuideline == null) {
        break missingId;
      }

      id = R.id.llReceiptItem;
      MeterReceiptView llReceiptItem = ViewBindings.findChildViewById(rootView, id);
      if (llReceiptItem == null) {
        break missingId;
      }

      id = R.id.rightGuideline;
      Guideline rightGuideline = ViewBindings.findChildViewById(rootView, id);
      if (rightGuideline == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups; a root of another type throws
      // ClassCastException.
      return new TripReceiptBinding((ConstraintLayout) rootView, btnClose, btnShare,
          binding_includeToolbar, ivCash, leftGuideline, llReceiptItem, rightGuideline);
    }
    // For example, if only rightGuideline is missing, six lookups pass and the message ends in
    // id/rightGuideline.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

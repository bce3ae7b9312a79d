/*
 * Holds typed references to the six child views of a layout whose root is a ConstraintLayout, so
 * callers reach them without repeated lookups. Both inflate overloads end in bind, which looks
 * each child up once in a fixed order. It either builds the binding or throws, naming the first id
 * it could not find. Every field is final and set once by the private constructor, so a binding
 * always matches the view tree it was built from.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.cyvenor.tada.driver.R;

public final class BottomSheetListBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which narrows the ViewBinding return type to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final View divider;

  @NonNull
  public final RecyclerView rvContent;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTotalAmountTitle;

  @NonNull
  public final TextView tvTotalAvailable;

  /**
   * Private, so the only way to get an instance is through bind, which passes only views it has
   * actually found under rootView.
   */
  private BottomSheetListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeButton, @NonNull View divider, @NonNull RecyclerView rvContent,
      @NonNull TextView tvTitle, @NonNull TextView tvTotalAmountTitle,
      @NonNull TextView tvTotalAvailable) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.divider = divider;
    this.rvContent = rvContent;
    this.tvTitle = tvTitle;
    this.tvTotalAmountTitle = tvTotalAmountTitle;
    this.tvTotalAvailable = tvTotalAvailable;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and stays detached
    // until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the view; a non-null parent is used only to
    // build the root's layout params, and the addView below does the attaching.
    View root = inflater.inflate(2131558678, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step stores its id before searching, so a break leaves id naming exactly the view that
    // was not found; views after it are never searched.
    missingId: {
      id = R.id.close_button;
      // findChildViewById is generic, so a view of another class under this id fails with
      // ClassCastException on assignment, not with the missing-view message.
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.rv_content;
      RecyclerView rvContent = ViewBindings.findChildViewById(rootView, id);
      if (rvContent == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvTotalAmountTitle;
      TextView tvTotalAmountTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalAmountTitle == null) {
        break missingId;
      }

      id = R.id.tvTotalAvailable;
      TextView tvTotalAvailable = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalAvailable == null) {
        break missingId;
      }

      return new BottomSheetListBinding((ConstraintLayout) rootView, closeButton, divider,
          rvContent, tvTitle, tvTotalAmountTitle, tvTotalAvailable);
    }
    // Example: if close_button and divider resolve but rv_content does not, id still holds
    // R.id.rv_content and the message ends with its resource name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

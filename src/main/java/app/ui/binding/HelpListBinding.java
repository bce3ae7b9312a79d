/*
 * Gives typed access to a ConstraintLayout-rooted layout holding an ImageButton, a
 * MvlPrimaryButton, a RecyclerView inside a NestedScrollView, and a nested ConstraintLayout with
 * an image and a text. Both inflate overloads funnel into bind. bind resolves each child id in
 * turn and throws a NullPointerException naming the first one that is absent. Because of this, a
 * returned binding never carries a null field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.cyvenor.tada.driver.R;
import io.cyvenor.tada.driver.ui.component.MvlPrimaryButton;

public final class HelpListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnCancel;

  @NonNull
  public final MvlPrimaryButton confirmButton;

  @NonNull
  public final ConstraintLayout helpBtn;

  @NonNull
  public final ImageView ivHelp;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView tvHelp;

  @NonNull
  public final ConstraintLayout wrapper;

  private HelpListBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton btnCancel,
      @NonNull MvlPrimaryButton confirmButton, @NonNull ConstraintLayout helpBtn,
      @NonNull ImageView ivHelp, @NonNull RecyclerView recyclerView,
      @NonNull NestedScrollView scrollView, @NonNull TextView tvHelp,
      @NonNull ConstraintLayout wrapper) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.confirmButton = confirmButton;
    this.helpBtn = helpBtn;
    this.ivHelp = ivHelp;
    this.recyclerView = recyclerView;
    this.scrollView = scrollView;
    this.tvHelp = tvHelp;
    this.wrapper = wrapper;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HelpListBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attachment, the root is created without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HelpListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attaching is done by the explicit addView below rather than by the inflater. An
    // attachToParent of true with a null parent fails on that addView.
    View root = inflater.inflate(2131558451, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HelpListBinding bind(@NonNull View rootView) {
    // Updated before every lookup, so a break leaves it pointing at the view that was missing.
    int id;
    missingId: {
      id = R.id.btnCancel;
      // The generic return is checked against the declared type at assignment. A view with this id
      // but a different class throws ClassCastException instead of breaking.
      ImageButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.confirmButton;
      MvlPrimaryButton confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.helpBtn;
      ConstraintLayout helpBtn = ViewBindings.findChildViewById(rootView, id);
      if (helpBtn == null) {
        break missingId;
      }

      id = R.id.ivHelp;
      ImageView ivHelp = ViewBindings.findChildViewById(rootView, id);
      if (ivHelp == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tvHelp;
      TextView tvHelp = ViewBindings.findChildViewById(rootView, id);
      if (tvHelp == null) {
        break missingId;
      }

      id = R.id.wrapper;
      ConstraintLayout wrapper = ViewBindings.findChildViewById(rootView, id);
      if (wrapper == null) {
        break missingId;
      }

      // The root is cast without a lookup. If the layout root is not a ConstraintLayout, this
      // throws ClassCastException after all children were already found.
      return new HelpListBinding((ConstraintLayout) rootView, btnCancel, confirmButton, helpBtn,
          ivHelp, recyclerView, scrollView, tvHelp, wrapper);
    }
    // Example: if only tvHelp is missing, id is R.id.tvHelp here, and its resource name is
    // appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

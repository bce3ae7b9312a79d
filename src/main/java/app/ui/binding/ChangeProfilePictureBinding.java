/*
 * Binds a layout holding an included toolbar, two guidelines, a RecyclerView, a MvlPrimaryButton
 * and two text views. inflate inflates the layout and passes the root to bind, which resolves each
 * child in a fixed order and builds the binding only when all are present. The included toolbar is
 * found as a plain View and wrapped by ToolbarBinding.bind. The root is stored twice, as rootView
 * and as wrapper.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.cyvenor.tada.driver.R;
import io.cyvenor.tada.driver.ui.component.MvlPrimaryButton;

public final class ChangeProfilePictureBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds a nested binding rather than a view, built from the included layout's root view.
   */
  @NonNull
  public final ToolbarBinding includeToolbar;

  @NonNull
  public final Guideline leftGuideline;

  @NonNull
  public final Guideline rightGuideline;

  @NonNull
  public final RecyclerView rvChangeProfilePicture;

  @NonNull
  public final MvlPrimaryButton submitButton;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView tvChangeProfilePictureDesc;

  /**
   * Same object as rootView, since bind assigns the root to it without a lookup.
   */
  @NonNull
  public final ConstraintLayout wrapper;

  /**
   * Reachable only from bind, so each argument has already passed its null check.
   */
  private ChangeProfilePictureBinding(@NonNull ConstraintLayout rootView,
      @NonNull ToolbarBinding includeToolbar, @NonNull Guideline leftGuideline,
      @NonNull Guideline rightGuideline, @NonNull RecyclerView rvChangeProfilePicture,
      @NonNull MvlPrimaryButton submitButton, @NonNull TextView textView,
      @NonNull TextView tvChangeProfilePictureDesc, @NonNull ConstraintLayout wrapper) {
    this.rootView = rootView;
    this.includeToolbar = includeToolbar;
    this.leftGuideline = leftGuideline;
    this.rightGuideline = rightGuideline;
    this.rvChangeProfilePicture = rvChangeProfilePicture;
    this.submitButton = submitButton;
    this.textView = textView;
    this.tvChangeProfilePictureDesc = tvChangeProfilePictureDesc;
    this.wrapper = wrapper;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChangeProfilePictureBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChangeProfilePictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view the new root, which is what bind
    // needs. The parent, if any, only supplies layout params.
    View root = inflater.inflate(2131558439, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChangeProfilePictureBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id.
    int id;
    missingId: {
      id = R.id.include_toolbar;
      // The include is looked up by its own id and must exist before its inner views can be bound.
      View includeToolbar = ViewBindings.findChildViewById(rootView, id);
      if (includeToolbar == null) {
        break missingId;
      }
      // Wraps the found include view in its own binding before the remaining lookups below
      // continue.
      ToolbarBinding binding_includeToolbar = ToolbarBinding.bind(includeToolbar);

      id = R.id.left_guideline;
      Guideline leftGuideline = ViewBindings.findChildViewById(rootView, id);
      if (leftGuideline == null) {
        break missingId;
      }

      id = R.id.right_guideline;
      Guideline rightGuideline = ViewBindings.findChildViewById(rootView, id);
      if (rightGuideline == null) {
        break missingId;
      }

      id = R.id.rv_change_profile_picture;
      RecyclerView rvChangeProfilePicture = ViewBindings.findChildViewById(rootView, id);
      if (rvChangeProfilePicture == null) {
        break missingId;
      }

      id = R.id.submit_button;
      MvlPrimaryButton submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.tv_change_profile_picture_desc;
      TextView tvChangeProfilePictureDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeProfilePictureDesc == null) {
        break missingId;
      }

      // The root is the wrapper view itself, so there is no lookup and no failure case for it. A
      // root that is not a ConstraintLayout throws ClassCastException at this cast.
      ConstraintLayout wrapper = (ConstraintLayout) rootView;

      return new ChangeProfilePictureBinding((ConstraintLayout) rootView, binding_includeToolbar,
          leftGuideline, rightGuideline, rvChangeProfilePicture, submitButton, textView,
          tvChangeProfilePictureDesc, wrapper);
    }
    // Reached only through a break, so id names the first view in lookup order that was missing.
    // For example, it holds the left_guideline id when the toolbar include was found but that
    // guideline was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds a layout rooted in a ConstraintLayout that holds an included toolbar, two Guidelines, a
 * RecyclerView, an MvlPrimaryButton and two TextViews. The inflate overloads inflate the layout
 * and pass its root to bind. bind looks up each child by id, wraps the included toolbar view in
 * its own ToolbarBinding, and builds the instance only when every lookup has succeeded. The root
 * is stored twice, as rootView and as wrapper, so both fields refer to the same object. A missing
 * child ends binding with a NullPointerException that carries the resource name of that id.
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

public final class ChangeCarModelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This holds the binding object for the included toolbar, not the toolbar view itself; it is
   * built by ToolbarBinding.bind inside bind.
   */
  @NonNull
  public final ToolbarBinding includeToolbar;

  @NonNull
  public final Guideline leftGuideline;

  @NonNull
  public final Guideline rightGuideline;

  @NonNull
  public final RecyclerView rvChangeCarModel;

  @NonNull
  public final MvlPrimaryButton submitButton;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView tvChangeCarModelDes;

  @NonNull
  public final ConstraintLayout wrapper;

  private ChangeCarModelBinding(@NonNull ConstraintLayout rootView,
      @NonNull ToolbarBinding includeToolbar, @NonNull Guideline leftGuideline,
      @NonNull Guideline rightGuideline, @NonNull RecyclerView rvChangeCarModel,
      @NonNull MvlPrimaryButton submitButton, @NonNull TextView textView,
      @NonNull TextView tvChangeCarModelDes, @NonNull ConstraintLayout wrapper) {
    this.rootView = rootView;
    this.includeToolbar = includeToolbar;
    this.leftGuideline = leftGuideline;
    this.rightGuideline = rightGuideline;
    this.rvChangeCarModel = rvChangeCarModel;
    this.submitButton = submitButton;
    this.textView = textView;
    this.tvChangeCarModelDes = tvChangeCarModelDes;
    this.wrapper = wrapper;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChangeCarModelBinding inflate(@NonNull LayoutInflater inflater) {
    // Behaves like the three-argument overload called with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChangeCarModelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; attaching is handled just below, so the same root can
    // then be bound.
    View root = inflater.inflate(2131558437, parent, false);
    // A true attachToParent needs a non-null parent, otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChangeCarModelBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in this fixed order, and id tracks the current one, so the first missing view
      // in this order is the one reported.
      id = R.id.include_toolbar;
      View includeToolbar = ViewBindings.findChildViewById(rootView, id);
      if (includeToolbar == null) {
        break missingId;
      }
      // The toolbar is found as a plain View and handed to ToolbarBinding.bind, which runs before
      // the remaining lookups.
      ToolbarBinding binding_includeToolbar = ToolbarBinding.bind(includeToolbar);

      id = R.id.leftGuideline;
      Guideline leftGuideline = ViewBindings.findChildViewById(rootView, id);
      if (leftGuideline == null) {
        break missingId;
      }

      id = R.id.rightGuideline;
      Guideline rightGuideline = ViewBindings.findChildViewById(rootView, id);
      if (rightGuideline == null) {
        break missingId;
      }

      id = R.id.rvChangeCarModel;
      RecyclerView rvChangeCarModel = ViewBindings.findChildViewById(rootView, id);
      if (rvChangeCarModel == null) {
        break missingId;
      }

      id = R.id.submitButton;
      MvlPrimaryButton submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.tvChangeCarModelDes;
      TextView tvChangeCarModelDes = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeCarModelDes == null) {
        break missingId;
      }

      // The root view itself serves as wrapper; it is taken directly rather than searched for
      // among the children. The cast throws ClassCastException if the root is not a
      // ConstraintLayout.
      ConstraintLayout wrapper = (ConstraintLayout) rootView;

      return new ChangeCarModelBinding((ConstraintLayout) rootView, binding_includeToolbar,
          leftGuideline, rightGuideline, rvChangeCarModel, submitButton, textView,
          tvChangeCarModelDes, wrapper);
    }
    // Reached only through a break, with id set to the lookup that returned null. For example, a
    // layout lacking submitButton yields a message ending in id/submitButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

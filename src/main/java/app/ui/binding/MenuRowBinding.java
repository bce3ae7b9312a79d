/*
 * Binds the menu_row layout, a ConstraintLayout row with a name label, an arrow image, a divider
 * and two guidelines. Inflation and binding share one path through bind, which collects the five
 * children by id and reuses the root as menuContainer. Any absent child aborts with an exception
 * naming it.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.cyvenor.tada.driver.R;

public final class MenuRowBinding implements ViewBinding {
  @NonNull
  public final ImageView arrowBtn;

  @NonNull
  public final View divider;

  /**
   * Guidelines are bound too, so the layout must keep both end_guide_line and start_guide_line or
   * binding fails.
   */
  @NonNull
  public final Guideline endGuideLine;

  /**
   * Always the same object as getRoot(), because bind assigns the root rather than a looked-up
   * child.
   */
  @NonNull
  public final ConstraintLayout menuContainer;

  @NonNull
  public final TextView menuName;

  @NonNull
  public final Guideline startGuideLine;

  private MenuRowBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView arrowBtn,
      @NonNull View divider, @NonNull Guideline endGuideLine,
      @NonNull ConstraintLayout menuContainer, @NonNull TextView menuName,
      @NonNull Guideline startGuideLine) {
    this.rootView = rootView;
    this.arrowBtn = arrowBtn;
    this.divider = divider;
    this.endGuideLine = endGuideLine;
    this.menuContainer = menuContainer;
    this.menuName = menuName;
    this.startGuideLine = startGuideLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public static MenuRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends only layout params to the inflated row; it is added to the parent below
    // only on request, and then must be non-null.
    View root = inflater.inflate(R.layout.menu_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuRowBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run arrow_btn, divider, end_guide_line, menu_name, start_guide_line; with both
    // divider and menu_name missing, the message names divider.
    missingId: {
      id = R.id.arrow_btn;
      ImageView arrowBtn = ViewBindings.findChildViewById(rootView, id);
      if (arrowBtn == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.end_guide_line;
      Guideline endGuideLine = ViewBindings.findChildViewById(rootView, id);
      if (endGuideLine == null) {
        break missingId;
      }

      // This cast sits between lookups, so a root that is not a ConstraintLayout throws
      // ClassCastException here even if menu_name and start_guide_line are also missing.
      ConstraintLayout menuContainer = (ConstraintLayout) rootView;

      id = R.id.menu_name;
      TextView menuName = ViewBindings.findChildViewById(rootView, id);
      if (menuName == null) {
        break missingId;
      }

      id = R.id.start_guide_line;
      Guideline startGuideLine = ViewBindings.findChildViewById(rootView, id);
      if (startGuideLine == null) {
        break missingId;
      }

      return new MenuRowBinding((ConstraintLayout) rootView, arrowBtn, divider, endGuideLine,
          menuContainer, menuName, startGuideLine);
    }
    // id still holds the value from the step that broke out.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the menu_item layout: a row with main and sub texts, a right icon, an arrow image, an
 * inner container and an underline. bind looks each child up by id and stops at the first one
 * missing, throwing with its resource name. The row container is not looked up but is the root
 * cast to ConstraintLayout. inflate builds the view and passes it to bind.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.cyvenor.tada.driver.R;

public final class MenuItemBinding3 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView arrowButton;

  @NonNull
  public final ImageView iconRight;

  /**
   * Typed only as View, so any view class with id inner_container satisfies bind.
   */
  @NonNull
  public final View innerContainer;

  /**
   * Same object as getRoot returns, because bind assigns it from rootView rather than from an id
   * lookup.
   */
  @NonNull
  public final ConstraintLayout itemContainer;

  @NonNull
  public final View itemUnderLine;

  @NonNull
  public final TextView mainText;

  @NonNull
  public final TextView subText;

  private MenuItemBinding3(@NonNull ConstraintLayout rootView, @NonNull ImageView arrowButton,
      @NonNull ImageView iconRight, @NonNull View innerContainer,
      @NonNull ConstraintLayout itemContainer, @NonNull View itemUnderLine,
      @NonNull TextView mainText, @NonNull TextView subText) {
    this.rootView = rootView;
    this.arrowButton = arrowButton;
    this.iconRight = iconRight;
    this.innerContainer = innerContainer;
    this.itemContainer = itemContainer;
    this.itemUnderLine = itemUnderLine;
    this.mainText = mainText;
    this.subText = subText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuItemBinding3 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuItemBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only, and the view is attached below by addView when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.menu_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuItemBinding3 bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups run in this order, so if both arrow_button and sub_text are missing, only
      // arrow_button is named in the exception.
      id = R.id.arrow_button;
      ImageView arrowButton = ViewBindings.findChildViewById(rootView, id);
      if (arrowButton == null) {
        break missingId;
      }

      id = R.id.icon_right;
      ImageView iconRight = ViewBindings.findChildViewById(rootView, id);
      if (iconRight == null) {
        break missingId;
      }

      id = R.id.inner_container;
      View innerContainer = ViewBindings.findChildViewById(rootView, id);
      if (innerContainer == null) {
        break missingId;
      }

      // This step cannot break out of the block, since it uses no id. A root of another type
      // throws ClassCastException here, before item_under_line, main_text and sub_text are
      // checked.
      ConstraintLayout itemContainer = (ConstraintLayout) rootView;

      id = R.id.item_under_line;
      View itemUnderLine = ViewBindings.findChildViewById(rootView, id);
      if (itemUnderLine == null) {
        break missingId;
      }

      id = R.id.main_text;
      TextView mainText = ViewBindings.findChildViewById(rootView, id);
      if (mainText == null) {
        break missingId;
      }

      id = R.id.sub_text;
      TextView subText = ViewBindings.findChildViewById(rootView, id);
      if (subText == null) {
        break missingId;
      }

      // rootView is passed twice in effect, once as the root and once as itemContainer, so both
      // fields refer to one view.
      return new MenuItemBinding3((ConstraintLayout) rootView, arrowButton, iconRight,
          innerContainer, itemContainer, itemUnderLine, mainText, subText);
    }
    // Reached only through a break, so id names the first absent child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

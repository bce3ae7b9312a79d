/*
 * Binds the option_item layout to eleven typed view references under a ConstraintLayout root. bind
 * looks up ten of them by id in a fixed order and throws on the first one absent. The eleventh,
 * itemContainer, is the root itself, so it and rootView refer to the same object. The inflate
 * overloads only create the view tree and hand it to bind.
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

public final class OptionItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView arrowButton;

  @NonNull
  public final ImageView checkImage;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ConstraintLayout iconContainer;

  @NonNull
  public final ImageView iconRight;

  @NonNull
  public final View innerContainer;

  @NonNull
  public final ConstraintLayout itemContainer;

  @NonNull
  public final TextView mainText;

  @NonNull
  public final TextView singleText;

  @NonNull
  public final TextView subText;

  private OptionItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView arrowButton,
      @NonNull ImageView checkImage, @NonNull Guideline guideline, @NonNull ImageView icon,
      @NonNull ConstraintLayout iconContainer, @NonNull ImageView iconRight,
      @NonNull View innerContainer, @NonNull ConstraintLayout itemContainer,
      @NonNull TextView mainText, @NonNull TextView singleText, @NonNull TextView subText) {
    this.rootView = rootView;
    this.arrowButton = arrowButton;
    this.checkImage = checkImage;
    this.guideline = guideline;
    this.icon = icon;
    this.iconContainer = iconContainer;
    this.iconRight = iconRight;
    this.innerContainer = innerContainer;
    this.itemContainer = itemContainer;
    this.mainText = mainText;
    this.singleText = singleText;
    this.subText = subText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OptionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OptionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, parent only supplies layout params and the caller attaches the
    // returned root itself.
    View root = inflater.inflate(R.layout.option_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups go through ViewBindings.findChildViewById, which searches only the root's descendants
   * and never returns the root itself; the item container is therefore taken from rootView instead
   * of by id.
   */
  @NonNull
  public static OptionItemBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    missingId: {
      id = R.id.arrowButton;
      ImageView arrowButton = ViewBindings.findChildViewById(rootView, id);
      if (arrowButton == null) {
        break missingId;
      }

      id = R.id.checkImage;
      ImageView checkImage = ViewBindings.findChildViewById(rootView, id);
      if (checkImage == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.icon_container;
      ConstraintLayout iconContainer = ViewBindings.findChildViewById(rootView, id);
      if (iconContainer == null) {
        break missingId;
      }

      id = R.id.icon_right;
      ImageView iconRight = ViewBindings.findChildViewById(rootView, id);
      if (iconRight == null) {
        break missingId;
      }

      id = R.id.inner_container;
      // Any view type passes this lookup, since the result is assigned to View.
      View innerContainer = ViewBindings.findChildViewById(rootView, id);
      if (innerContainer == null) {
        break missingId;
      }

      // The item container is the root view itself.
      ConstraintLayout itemContainer = (ConstraintLayout) rootView;

      // If the root were not a ConstraintLayout, the cast just above would already have thrown a
      // ClassCastException before this lookup runs.
      id = R.id.main_text;
      TextView mainText = ViewBindings.findChildViewById(rootView, id);
      if (mainText == null) {
        break missingId;
      }

      id = R.id.single_text;
      TextView singleText = ViewBindings.findChildViewById(rootView, id);
      if (singleText == null) {
        break missingId;
      }

      id = R.id.sub_text;
      TextView subText = ViewBindings.findChildViewById(rootView, id);
      if (subText == null) {
        break missingId;
      }

      // The root arrives twice, once as rootView and once as itemContainer, and both come from the
      // same cast.
      return new OptionItemBinding((ConstraintLayout) rootView, arrowButton, checkImage, guideline,
          icon, iconContainer, iconRight, innerContainer, itemContainer, mainText, singleText,
          subText);
    }
    // id holds the last id assigned before the break. If only sub_text is absent, every earlier
    // check passes and the message names sub_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps a ConstraintLayout-rooted overlay layout holding close, confirm and rotate controls, a
 * description, a target image, and a ConstraintLayout Group with its arrow and content views.
 * inflate defers to bind. bind resolves all eight children in declaration order and throws a
 * NullPointerException for the first id it cannot find. The returned binding therefore has every
 * field non-null.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.cyvenor.tada.driver.R;

public final class TooltipOverlayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView buttonClose;

  @NonNull
  public final TextView buttonConfirm;

  @NonNull
  public final ImageView buttonRotate;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView targetImage;

  /**
   * A ConstraintLayout Group is a helper view that is referenced like any child, so it must be
   * present for bind to succeed.
   */
  @NonNull
  public final Group tooltip;

  @NonNull
  public final ImageView tooltipArrow;

  @NonNull
  public final TextView tooltipContent;

  private TooltipOverlayBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView buttonClose, @NonNull TextView buttonConfirm,
      @NonNull ImageView buttonRotate, @NonNull TextView description,
      @NonNull ImageView targetImage, @NonNull Group tooltip, @NonNull ImageView tooltipArrow,
      @NonNull TextView tooltipContent) {
    this.rootView = rootView;
    this.buttonClose = buttonClose;
    this.buttonConfirm = buttonConfirm;
    this.buttonRotate = buttonRotate;
    this.description = description;
    this.targetImage = targetImage;
    this.tooltip = tooltip;
    this.tooltipArrow = tooltipArrow;
    this.tooltipContent = tooltipContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TooltipOverlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TooltipOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach. addView below attaches when asked and requires a non-null
    // parent.
    View root = inflater.inflate(2131558660, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TooltipOverlayBinding bind(@NonNull View rootView) {
    // Reassigned before each lookup, so after a break it names the view that was not found.
    int id;
    missingId: {
      id = R.id.button_close;
      ImageView buttonClose = ViewBindings.findChildViewById(rootView, id);
      if (buttonClose == null) {
        break missingId;
      }

      id = R.id.button_confirm;
      TextView buttonConfirm = ViewBindings.findChildViewById(rootView, id);
      if (buttonConfirm == null) {
        break missingId;
      }

      id = R.id.button_rotate;
      ImageView buttonRotate = ViewBindings.findChildViewById(rootView, id);
      if (buttonRotate == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.target_image;
      ImageView targetImage = ViewBindings.findChildViewById(rootView, id);
      if (targetImage == null) {
        break missingId;
      }

      id = R.id.tooltip;
      // The typed assignment checks the class. A view with this id that is not a Group throws
      // ClassCastException instead of breaking.
      Group tooltip = ViewBindings.findChildViewById(rootView, id);
      if (tooltip == null) {
        break missingId;
      }

      id = R.id.tooltip_arrow;
      ImageView tooltipArrow = ViewBindings.findChildViewById(rootView, id);
      if (tooltipArrow == null) {
        break missingId;
      }

      id = R.id.tooltip_content;
      TextView tooltipContent = ViewBindings.findChildViewById(rootView, id);
      if (tooltipContent == null) {
        break missingId;
      }

      // Reached only once all eight lookups succeed. The root cast throws ClassCastException if
      // the layout root is not a ConstraintLayout.
      return new TooltipOverlayBinding((ConstraintLayout) rootView, buttonClose, buttonConfirm,
          buttonRotate, description, targetImage, tooltip, tooltipArrow, tooltipContent);
    }
    // Example: with tooltip_arrow missing but all earlier views found, id is R.id.tooltip_arrow,
    // and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

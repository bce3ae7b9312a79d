/*
 * Keeps typed references to the views of a layout rooted in a ConstraintLayout that holds two
 * MvlPrimaryButton controls, five TextViews, a nested ConstraintLayout, a divider View and a
 * constraint Group. Both inflate overloads inflate the layout and pass its root to bind. bind
 * looks up each required child by id in a fixed order and calls the private constructor only when
 * every lookup has found a view. The first absent view ends binding with a NullPointerException
 * that names its resource. All fields are final and set once, so an instance always refers to the
 * views under the single root it was bound to.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.cyvenor.tada.driver.R;
import io.cyvenor.tada.driver.ui.component.MvlPrimaryButton;

public final class BookingDialogBinding implements ViewBinding {
  /**
   * Root of the inflated layout; it is kept private and reached only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout buttonWrapperLayout;

  @NonNull
  public final MvlPrimaryButton cancel;

  @NonNull
  public final MvlPrimaryButton confirm;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final ConstraintLayout message;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final View presetDivider;

  @NonNull
  public final TextView presetText;

  /**
   * A ConstraintLayout Group: changing its visibility applies to every view it references, so one
   * call can show or hide several views together.
   */
  @NonNull
  public final Group presetViewGroup;

  @NonNull
  public final TextView typeText;

  private BookingDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout buttonWrapperLayout, @NonNull MvlPrimaryButton cancel,
      @NonNull MvlPrimaryButton confirm, @NonNull TextView dateText,
      @NonNull ConstraintLayout message, @NonNull TextView messageText, @NonNull TextView nameText,
      @NonNull View presetDivider, @NonNull TextView presetText, @NonNull Group presetViewGroup,
      @NonNull TextView typeText) {
    this.rootView = rootView;
    this.buttonWrapperLayout = buttonWrapperLayout;
    this.cancel = cancel;
    this.confirm = confirm;
    this.dateText = dateText;
    this.message = message;
    this.messageText = messageText;
    this.nameText = nameText;
    this.presetDivider = presetDivider;
    this.presetText = presetText;
    this.presetViewGroup = presetViewGroup;
    this.typeText = typeText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookingDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so the inflater can build layout params from it
    // without adding the view; attaching, when requested, is done by hand just below.
    View root = inflater.inflate(2131558646, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookingDialogBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after an early exit it still holds the id that was not
    // found.
    int id;
    // Each failed lookup breaks out of this labeled block instead of returning, so only a full set
    // of views reaches the constructor.
    missingId: {
      id = R.id.button_wrapper_layout;
      LinearLayout buttonWrapperLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonWrapperLayout == null) {
        break missingId;
      }

      id = R.id.cancel;
      MvlPrimaryButton cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.confirm;
      MvlPrimaryButton confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.date_text;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.message;
      ConstraintLayout message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.message_text;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.name_text;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.preset_divider;
      View presetDivider = ViewBindings.findChildViewById(rootView, id);
      if (presetDivider == null) {
        break missingId;
      }

      id = R.id.preset_text;
      TextView presetText = ViewBindings.findChildViewById(rootView, id);
      if (presetText == null) {
        break missingId;
      }

      id = R.id.preset_view_group;
      Group presetViewGroup = ViewBindings.findChildViewById(rootView, id);
      if (presetViewGroup == null) {
        break missingId;
      }

      id = R.id.type_text;
      TextView typeText = ViewBindings.findChildViewById(rootView, id);
      if (typeText == null) {
        break missingId;
      }

      // The root is cast only after every child is found; a root that is not a ConstraintLayout
      // throws ClassCastException here.
      return new BookingDialogBinding((ConstraintLayout) rootView, buttonWrapperLayout, cancel,
          confirm, dateText, message, messageText, nameText, presetDivider, presetText,
          presetViewGroup, typeText);
    }
    // getResourceName turns the numeric id into a readable name of the form package:id/entry. For
    // example, a layout without a confirm view passes the first two lookups and then fails here
    // with a name ending in id/confirm.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

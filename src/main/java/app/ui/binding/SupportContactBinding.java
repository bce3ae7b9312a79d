/*
 * Exposes a support screen's views as final fields: address and hours text, an email entry, two
 * hot line entries each with a button, header and Group, and an included toolbar. The inflate
 * overloads create the tree from one layout and hand its root to bind. bind resolves the twelve
 * children by id in field order and wraps the included toolbar in its own ToolbarBinding. It
 * returns the binding only when every child is present, and otherwise throws naming the first
 * missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.cyvenor.tada.driver.R;
import io.cyvenor.tada.driver.ui.component.FieldHeader;
import io.cyvenor.tada.driver.ui.component.MenuButton;

public final class SupportContactBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView addressText;

  @NonNull
  public final MenuButton emailButton;

  @NonNull
  public final FieldHeader emailHeader;

  @NonNull
  public final MenuButton hotLineFirstButton;

  /**
   * A ConstraintLayout Group; changing its visibility applies to every view the layout lists as
   * its members, so each hot line block can be shown or hidden as a unit.
   */
  @NonNull
  public final Group hotLineFirstGroup;

  @NonNull
  public final FieldHeader hotLineFirstHeader;

  @NonNull
  public final MenuButton hotLineSecondButton;

  @NonNull
  public final Group hotLineSecondGroup;

  @NonNull
  public final FieldHeader hotLineSecondHeader;

  @NonNull
  public final ToolbarBinding includeToolbar;

  @NonNull
  public final TextView supportHourText;

  @NonNull
  public final TextView titleText;

  private SupportContactBinding(@NonNull ConstraintLayout rootView, @NonNull TextView addressText,
      @NonNull MenuButton emailButton, @NonNull FieldHeader emailHeader,
      @NonNull MenuButton hotLineFirstButton, @NonNull Group hotLineFirstGroup,
      @NonNull FieldHeader hotLineFirstHeader, @NonNull MenuButton hotLineSecondButton,
      @NonNull Group hotLineSecondGroup, @NonNull FieldHeader hotLineSecondHeader,
      @NonNull ToolbarBinding includeToolbar, @NonNull TextView supportHourText,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.addressText = addressText;
    this.emailButton = emailButton;
    this.emailHeader = emailHeader;
    this.hotLineFirstButton = hotLineFirstButton;
    this.hotLineFirstGroup = hotLineFirstGroup;
    this.hotLineFirstHeader = hotLineFirstHeader;
    this.hotLineSecondButton = hotLineSecondButton;
    this.hotLineSecondGroup = hotLineSecondGroup;
    this.hotLineSecondHeader = hotLineSecondHeader;
    this.includeToolbar = includeToolbar;
    this.supportHourText = supportHourText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SupportContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SupportContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The new root is inflated with parent for layout params but not attached, so inflate returns
    // that root for bind. If attachToParent is true, parent must be non-null for the addView
    // below.
    View root = inflater.inflate(2131558460, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SupportContactBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // Lookups break out of this labeled block at the first null, with id left set to that lookup's
    // id, and control falls to the throw after the block. For example, if emailHeader is absent,
    // addressText and emailButton were already found and the message names emailHeader.
    missingId: {
      id = R.id.addressText;
      TextView addressText = ViewBindings.findChildViewById(rootView, id);
      if (addressText == null) {
        break missingId;
      }

      id = R.id.emailButton;
      MenuButton emailButton = ViewBindings.findChildViewById(rootView, id);
      if (emailButton == null) {
        break missingId;
      }

      id = R.id.emailHeader;
      FieldHeader emailHeader = ViewBindings.findChildViewById(rootView, id);
      if (emailHeader == null) {
        break missingId;
      }

      id = R.id.hotLineFirstButton;
      MenuButton hotLineFirstButton = ViewBindings.findChildViewById(rootView, id);
      if (hotLineFirstButton == null) {
        break missingId;
      }

      id = R.id.hotLineFirstGroup;
      Group hotLineFirstGroup = ViewBindings.findChildViewById(rootView, id);
      if (hotLineFirstGroup == null) {
        break missingId;
      }

      id = R.id.hotLineFirstHeader;
      FieldHeader hotLineFirstHeader = ViewBindings.findChildViewById(rootView, id);
      if (hotLineFirstHeader == null) {
        break missingId;
      }

      id = R.id.hotLineSecondButton;
      MenuButton hotLineSecondButton = ViewBindings.findChildViewById(rootView, id);
      if (hotLineSecondButton == null) {
        break missingId;
      }

      id = R.id.hotLineSecondGroup;
      Group hotLineSecondGroup = ViewBindings.findChildViewById(rootView, id);
      if (hotLineSecondGroup == null) {
        break missingId;
      }

      id = R.id.hotLineSecondHeader;
      FieldHeader hotLineSecondHeader = ViewBindings.findChildViewById(rootView, id);
      if (hotLineSecondHeader == null) {
        break missingId;
      }

      id = R.id.includeToolbar;
      // The included layout's root is found as a plain View because its content type is decided by
      // the included layout, not here.
      View includeToolbar = ViewBindings.findChildViewById(rootView, id);
      if (includeToolbar == null) {
        break missingId;
      }
      // The toolbar's own children are reached through this nested binding rather than as fields
      // of this class. It is created before the remaining lookups, so it runs even if
      // supportHourText or titleText turn out to be missing.
      ToolbarBinding binding_includeToolbar = ToolbarBinding.bind(includeToolbar);

      id = R.id.supportHourText;
      TextView supportHourText = ViewBindings.findChildViewById(rootView, id);
      if (supportHourText == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The field receives the nested ToolbarBinding, not the raw included View. The cast requires
      // the root to be a ConstraintLayout.
      return new SupportContactBinding((ConstraintLayout) rootView, addressText, emailButton,
          emailHeader, hotLineFirstButton, hotLineFirstGroup, hotLineFirstHeader,
          hotLineSecondButton, hotLineSecondGroup, hotLineSecondHeader, binding_includeToolbar,
          supportHourText, titleText);
    }
    // getResourceName gives the package:type/entry form of the id for the message. It throws
    // Resources.NotFoundException if the id is not defined.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

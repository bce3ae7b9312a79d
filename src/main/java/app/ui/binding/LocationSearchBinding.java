/*
 * Gives typed access to the six id-named children of the location_search layout, whose root is a
 * ConstraintLayout. Both inflate overloads pass the inflated root to bind. bind looks up each
 * child by id in a fixed order and builds the binding only when every lookup returns a view. The
 * first lookup that finds nothing stops the sequence and becomes a NullPointerException naming
 * that id's resource.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import io.cyvenor.tada.driver.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LocationSearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView addressDotIcon;

  @NonNull
  public final EditText addressEdit;

  @NonNull
  public final ImageButton clearButton;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final View locationSearchDivider;

  @NonNull
  public final ListView locationSearchList;

  private LocationSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView addressDotIcon, @NonNull EditText addressEdit,
      @NonNull ImageButton clearButton, @NonNull ImageButton closeButton,
      @NonNull View locationSearchDivider, @NonNull ListView locationSearchList) {
    this.rootView = rootView;
    this.addressDotIcon = addressDotIcon;
    this.addressEdit = addressEdit;
    this.clearButton = clearButton;
    this.closeButton = closeButton;
    this.locationSearchDivider = locationSearchDivider;
    this.locationSearchList = locationSearchList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LocationSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LocationSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the result is this layout's root, not parent. parent, when given,
    // only supplies layout params until the addView below. attachToParent true with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.location_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LocationSearchBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported.
    int id;
    // break missingId leaves this block with id still holding the failed lookup. For example, if
    // clearButton is absent, the first two lookups succeed and id equals R.id.clearButton at the
    // break. The code after the block then reports that name.
    missingId: {
      id = R.id.addressDotIcon;
      // findChildViewById is generic, so its result is cast to the declared type; a view of
      // another type under this id throws ClassCastException instead of yielding null.
      ImageView addressDotIcon = ViewBindings.findChildViewById(rootView, id);
      if (addressDotIcon == null) {
        break missingId;
      }

      id = R.id.addressEdit;
      EditText addressEdit = ViewBindings.findChildViewById(rootView, id);
      if (addressEdit == null) {
        break missingId;
      }

      id = R.id.clearButton;
      ImageButton clearButton = ViewBindings.findChildViewById(rootView, id);
      if (clearButton == null) {
        break missingId;
      }

      id = R.id.closeButton;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.location_search_divider;
      View locationSearchDivider = ViewBindings.findChildViewById(rootView, id);
      if (locationSearchDivider == null) {
        break missingId;
      }

      id = R.id.location_search_list;
      ListView locationSearchList = ViewBindings.findChildViewById(rootView, id);
      if (locationSearchList == null) {
        break missingId;
      }

      // Reached only when all six lookups returned non-null; the root cast throws
      // ClassCastException if the layout root is not a ConstraintLayout.
      return new LocationSearchBinding((ConstraintLayout) rootView, addressDotIcon, addressEdit,
          clearButton, closeButton, locationSearchDivider, locationSearchList);
    }
    // getResourceName turns the numeric id into its full package:type/entry resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

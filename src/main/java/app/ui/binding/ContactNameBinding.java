/*
 * Wraps the v_contact_name layout in one object whose public fields hold the description text, the
 * header, two name edit fields and a binding for an included toolbar. Either inflate overload
 * builds the view tree and passes it to bind. A caller may also pass an inflated root straight to
 * bind. bind looks up each child by id in a fixed order and builds the instance only when every
 * lookup succeeds. Otherwise it throws with the name of the first id it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.cyvenor.tada.driver.R;
import io.cyvenor.tada.driver.ui.component.MvlLabelEditText;

public final class ContactNameBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView descContactTV;

  @NonNull
  public final MvlLabelEditText firstNameEdit;

  @NonNull
  public final TextView header;

  /**
   * Holds a binding for the included toolbar layout, not a plain view; bind builds it from the
   * root of the include.
   */
  @NonNull
  public final ToolbarBinding includeToolbar;

  @NonNull
  public final MvlLabelEditText lastNameEdit;

  private ContactNameBinding(@NonNull ConstraintLayout rootView, @NonNull TextView descContactTV,
      @NonNull MvlLabelEditText firstNameEdit, @NonNull TextView header,
      @NonNull ToolbarBinding includeToolbar, @NonNull MvlLabelEditText lastNameEdit) {
    this.rootView = rootView;
    this.descContactTV = descContactTV;
    this.firstNameEdit = firstNameEdit;
    this.header = header;
    this.includeToolbar = includeToolbar;
    this.lastNameEdit = lastNameEdit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives parent so it can create matching layout params, but false stops it
    // from attaching; attaching happens just below, so a true flag needs a non-null parent for
    // addView.
    View root = inflater.inflate(R.layout.v_contact_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactNameBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block sends every failed lookup to the one error path after it, with id still
    // set to the id being searched for.
    missingId: {
      id = R.id.desc_contact_TV;
      TextView descContactTV = ViewBindings.findChildViewById(rootView, id);
      if (descContactTV == null) {
        break missingId;
      }

      id = R.id.first_name_edit;
      MvlLabelEditText firstNameEdit = ViewBindings.findChildViewById(rootView, id);
      if (firstNameEdit == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.include_toolbar;
      View includeToolbar = ViewBindings.findChildViewById(rootView, id);
      if (includeToolbar == null) {
        break missingId;
      }
      // This line runs only after the null check above passes, so ToolbarBinding.bind gets the
      // include root that was found.
      ToolbarBinding binding_includeToolbar = ToolbarBinding.bind(includeToolbar);

      id = R.id.last_name_edit;
      MvlLabelEditText lastNameEdit = ViewBindings.findChildViewById(rootView, id);
      if (lastNameEdit == null) {
        break missingId;
      }

      return new ContactNameBinding((ConstraintLayout) rootView, descContactTV, firstNameEdit,
          header, binding_includeToolbar, lastNameEdit);
    }
    // For example, if first_name_edit is absent, id still equals R.id.first_name_edit when the
    // block exits, so the message carries that resource's full name; the views after it in the
    // order are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

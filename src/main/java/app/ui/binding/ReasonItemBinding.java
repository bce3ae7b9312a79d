/*
 * Binds a row layout holding a RadioButton, a labeled text input and the ConstraintLayout root.
 * bind checks children in the order et_reason then radio_text and throws naming the first one
 * absent, so a layout lacking both reports et_reason.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.cyvenor.tada.driver.R;
import io.cyvenor.tada.driver.ui.component.MvlLabelEditText;

public final class ReasonItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MvlLabelEditText etReason;

  /**
   * Refers to the same object that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout itemContainer;

  @NonNull
  public final RadioButton radioText;

  private ReasonItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull MvlLabelEditText etReason, @NonNull ConstraintLayout itemContainer,
      @NonNull RadioButton radioText) {
    this.rootView = rootView;
    this.etReason = etReason;
    this.itemContainer = itemContainer;
    this.radioText = radioText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReasonItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReasonItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters; attaching is left to addView, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.delivery_cancel_reason_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReasonItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.et_reason;
      // A view with this ID whose class is not MvlLabelEditText fails the implicit cast with
      // ClassCastException rather than reaching the missing-view error.
      MvlLabelEditText etReason = ViewBindings.findChildViewById(rootView, id);
      if (etReason == null) {
        break missingId;
      }

      // The container is the root itself; the child search does not look at the root, so the cast
      // supplies it and no ID check is made for it.
      ConstraintLayout itemContainer = (ConstraintLayout) rootView;

      id = R.id.radio_text;
      RadioButton radioText = ViewBindings.findChildViewById(rootView, id);
      if (radioText == null) {
        break missingId;
      }

      return new ReasonItemBinding((ConstraintLayout) rootView, etReason, itemContainer,
          radioText);
    }
    // The resource name, not the raw integer, goes into the exception text, so the absent view can
    // be identified from the message alone.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

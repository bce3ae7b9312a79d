/*
 * Binds the fare options layout, holding an add-to checkbox row, a key-in text entry, min and max
 * buttons and a selectable label group, each as a typed public field. inflate builds the view tree
 * and passes its root to bind. bind checks every required child in a fixed order and either throws
 * with the first missing id's resource name or calls the private constructor. The root container
 * also serves as additionalFareContainer, so both fields refer to one view.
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
import io.cyvenor.tada.driver.ui.component.MvlCheckBox;
import io.cyvenor.tada.driver.ui.component.MvlKeyInText;

public final class FareOptionsBinding implements ViewBinding {
  /**
   * This is the view getRoot returns, and it holds the same object as additionalFareContainer.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MvlCheckBox addToCheckBox;

  @NonNull
  public final ConstraintLayout addToLayout;

  @NonNull
  public final TextView addToText;

  /**
   * This is not a child. bind fills it with the cast root, so hiding it hides the whole bound
   * layout.
   */
  @NonNull
  public final ConstraintLayout additionalFareContainer;

  @NonNull
  public final MvlKeyInText keyInEdit;

  @NonNull
  public final ConstraintLayout keyInLayout;

  @NonNull
  public final TextView maxButton;

  @NonNull
  public final TextView minButton;

  @NonNull
  public final ConstraintLayout selectableButtonsLayout;

  @NonNull
  public final TextView selectableLabelText;

  @NonNull
  public final ConstraintLayout selectableLayout;

  /**
   * Reached only from bind after all ten child lookups succeed; it just stores the references.
   */
  private FareOptionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull MvlCheckBox addToCheckBox, @NonNull ConstraintLayout addToLayout,
      @NonNull TextView addToText, @NonNull ConstraintLayout additionalFareContainer,
      @NonNull MvlKeyInText keyInEdit, @NonNull ConstraintLayout keyInLayout,
      @NonNull TextView maxButton, @NonNull TextView minButton,
      @NonNull ConstraintLayout selectableButtonsLayout, @NonNull TextView selectableLabelText,
      @NonNull ConstraintLayout selectableLayout) {
    this.rootView = rootView;
    this.addToCheckBox = addToCheckBox;
    this.addToLayout = addToLayout;
    this.addToText = addToText;
    this.additionalFareContainer = additionalFareContainer;
    this.keyInEdit = keyInEdit;
    this.keyInLayout = keyInLayout;
    this.maxButton = maxButton;
    this.minButton = minButton;
    this.selectableButtonsLayout = selectableButtonsLayout;
    this.selectableLabelText = selectableLabelText;
    this.selectableLayout = selectableLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FareOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a root with no parent; the caller adds getRoot to a container later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FareOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here whatever the flag says, so the inflater returns the layout's own
    // root rather than the parent. addView then attaches it when asked, which requires parent to
    // be non-null.
    View root = inflater.inflate(2131558602, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FareOptionsBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      // Lookups run in this order and each one overwrites id first. If addToCheckBox and
      // addToLayout are found but addToText is not, id is R.id.addToText when the block is left.
      id = R.id.addToCheckBox;
      MvlCheckBox addToCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (addToCheckBox == null) {
        break missingId;
      }

      id = R.id.addToLayout;
      ConstraintLayout addToLayout = ViewBindings.findChildViewById(rootView, id);
      if (addToLayout == null) {
        break missingId;
      }

      id = R.id.addToText;
      TextView addToText = ViewBindings.findChildViewById(rootView, id);
      if (addToText == null) {
        break missingId;
      }

      // This comes from the root without a search, so it cannot trigger a break and leaves id
      // untouched. A root that is not a ConstraintLayout fails here with ClassCastException.
      ConstraintLayout additionalFareContainer = (ConstraintLayout) rootView;

      id = R.id.keyInEdit;
      MvlKeyInText keyInEdit = ViewBindings.findChildViewById(rootView, id);
      if (keyInEdit == null) {
        break missingId;
      }

      id = R.id.keyInLayout;
      ConstraintLayout keyInLayout = ViewBindings.findChildViewById(rootView, id);
      if (keyInLayout == null) {
        break missingId;
      }

      id = R.id.maxButton;
      TextView maxButton = ViewBindings.findChildViewById(rootView, id);
      if (maxButton == null) {
        break missingId;
      }

      id = R.id.minButton;
      TextView minButton = ViewBindings.findChildViewById(rootView, id);
      if (minButton == null) {
        break missingId;
      }

      id = R.id.selectableButtonsLayout;
      ConstraintLayout selectableButtonsLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectableButtonsLayout == null) {
        break missingId;
      }

      id = R.id.selectableLabelText;
      TextView selectableLabelText = ViewBindings.findChildViewById(rootView, id);
      if (selectableLabelText == null) {
        break missingId;
      }

      id = R.id.selectableLayout;
      ConstraintLayout selectableLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectableLayout == null) {
        break missingId;
      }

      return new FareOptionsBinding((ConstraintLayout) rootView, addToCheckBox, addToLayout,
          addToText, additionalFareContainer, keyInEdit, keyInLayout, maxButton, minButton,
          selectableButtonsLayout, selectableLabelText, selectableLayout);
    }
    // getResourceName turns the numeric id into a package:id/name string so the exception names
    // the view, for example one ending in id/keyInEdit.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

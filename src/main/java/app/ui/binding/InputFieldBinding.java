/*
 * Binds a layout built around an EditText, with an ImageButton, an ImageView, two text views, a
 * guideline and two nested ConstraintLayouts. inflate inflates the layout resource and hands the
 * root to bind. bind checks the eight children in a fixed order and returns a binding only when
 * each is present. Otherwise it throws a NullPointerException with the resource name of the first
 * missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.cyvenor.tada.driver.R;

public final class InputFieldBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton clearButton;

  /**
   * editContainer and innerContainer come from two separate lookups with different ids, and both
   * are distinct from rootView.
   */
  @NonNull
  public final ConstraintLayout editContainer;

  @NonNull
  public final EditText editText;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final Guideline glButtonStart;

  @NonNull
  public final ConstraintLayout innerContainer;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final ImageView successCheck;

  /**
   * Private; bind passes only views it has already null-checked.
   */
  private InputFieldBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton clearButton,
      @NonNull ConstraintLayout editContainer, @NonNull EditText editText,
      @NonNull TextView errorText, @NonNull Guideline glButtonStart,
      @NonNull ConstraintLayout innerContainer, @NonNull TextView labelText,
      @NonNull ImageView successCheck) {
    this.rootView = rootView;
    this.clearButton = clearButton;
    this.editContainer = editContainer;
    this.editText = editText;
    this.errorText = errorText;
    this.glButtonStart = glButtonStart;
    this.innerContainer = innerContainer;
    this.labelText = labelText;
    this.successCheck = successCheck;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InputFieldBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached with no parent, so it gets no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InputFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the new view rather than the parent, and the new
    // view is what bind must receive.
    View root = inflater.inflate(2131558911, parent, false);
    if (attachToParent) {
      // When attachToParent is true, the parent must be non-null, as addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InputFieldBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id.
    int id;
    // Each lookup sets id first, so the value left in id at a break is the id that was not found.
    missingId: {
      id = R.id.clearButton;
      ImageButton clearButton = ViewBindings.findChildViewById(rootView, id);
      if (clearButton == null) {
        break missingId;
      }

      id = R.id.editContainer;
      ConstraintLayout editContainer = ViewBindings.findChildViewById(rootView, id);
      if (editContainer == null) {
        break missingId;
      }

      id = R.id.editText;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.errorText;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.gl_button_start;
      Guideline glButtonStart = ViewBindings.findChildViewById(rootView, id);
      if (glButtonStart == null) {
        break missingId;
      }

      id = R.id.innerContainer;
      ConstraintLayout innerContainer = ViewBindings.findChildViewById(rootView, id);
      if (innerContainer == null) {
        break missingId;
      }

      id = R.id.labelText;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.successCheck;
      ImageView successCheck = ViewBindings.findChildViewById(rootView, id);
      if (successCheck == null) {
        break missingId;
      }

      // A root of another type fails here with ClassCastException, not with the missing-view
      // NullPointerException.
      return new InputFieldBinding((ConstraintLayout) rootView, clearButton, editContainer,
          editText, errorText, glButtonStart, innerContainer, labelText, successCheck);
    }
    // For example, if clearButton through gl_button_start are found but innerContainer is not, id
    // holds the innerContainer id and the message carries its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

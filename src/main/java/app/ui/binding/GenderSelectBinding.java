/*
 * Binds the gender_select layout: a confirm button, header and label texts, a radio group with
 * female and male buttons, and an included toolbar layout. bind walks the ids in order and wraps
 * the view found under includeToolbar in its own ToolbarBinding before going on. It throws, naming
 * the first id that is missing. The inflate overloads create the tree and delegate to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.cyvenor.tada.driver.R;
import io.cyvenor.tada.driver.ui.component.MvlPrimaryButton;

public final class GenderSelectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as the app's MvlPrimaryButton, so the buttonConfirm element has to be of that class, or
   * the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final MvlPrimaryButton buttonConfirm;

  @NonNull
  public final TextView headerSelectGender;

  /**
   * Holds the result of ToolbarBinding.bind on the view found under includeToolbar, not that view
   * itself.
   */
  @NonNull
  public final ToolbarBinding includeToolbar;

  @NonNull
  public final TextView labelGender;

  @NonNull
  public final RadioButton radioButtonFemale;

  @NonNull
  public final RadioButton radioButtonMale;

  /**
   * The group and both radio buttons are bound separately, so each is reachable directly, and all
   * three have to be present for bind to succeed.
   */
  @NonNull
  public final RadioGroup radioGroupGender;

  private GenderSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull MvlPrimaryButton buttonConfirm, @NonNull TextView headerSelectGender,
      @NonNull ToolbarBinding includeToolbar, @NonNull TextView labelGender,
      @NonNull RadioButton radioButtonFemale, @NonNull RadioButton radioButtonMale,
      @NonNull RadioGroup radioGroupGender) {
    this.rootView = rootView;
    this.buttonConfirm = buttonConfirm;
    this.headerSelectGender = headerSelectGender;
    this.includeToolbar = includeToolbar;
    this.labelGender = labelGender;
    this.radioButtonFemale = radioButtonFemale;
    this.radioButtonMale = radioButtonMale;
    this.radioGroupGender = radioGroupGender;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GenderSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GenderSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to derive layout params here, and adding to it happens below only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.gender_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GenderSelectBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.buttonConfirm;
      MvlPrimaryButton buttonConfirm = ViewBindings.findChildViewById(rootView, id);
      if (buttonConfirm == null) {
        break missingId;
      }

      id = R.id.headerSelectGender;
      TextView headerSelectGender = ViewBindings.findChildViewById(rootView, id);
      if (headerSelectGender == null) {
        break missingId;
      }

      // An included layout is found by the id on its include tag, here includeToolbar, and the
      // found view is then passed to the nested binding.
      id = R.id.includeToolbar;
      View includeToolbar = ViewBindings.findChildViewById(rootView, id);
      if (includeToolbar == null) {
        break missingId;
      }
      // Nothing here catches an exception from the nested bind, so one would escape before
      // labelGender and the later ids are checked.
      ToolbarBinding binding_includeToolbar = ToolbarBinding.bind(includeToolbar);

      id = R.id.labelGender;
      TextView labelGender = ViewBindings.findChildViewById(rootView, id);
      if (labelGender == null) {
        break missingId;
      }

      id = R.id.radioButtonFemale;
      RadioButton radioButtonFemale = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonFemale == null) {
        break missingId;
      }

      id = R.id.radioButtonMale;
      RadioButton radioButtonMale = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonMale == null) {
        break missingId;
      }

      id = R.id.radioGroupGender;
      RadioGroup radioGroupGender = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupGender == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The root cast throws ClassCastException if the
      // layout root is not a ConstraintLayout.
      return new GenderSelectBinding((ConstraintLayout) rootView, buttonConfirm, headerSelectGender,
          binding_includeToolbar, labelGender, radioButtonFemale, radioButtonMale,
          radioGroupGender);
    }
    // id holds the id of the first lookup that returned null, and it is turned into a resource
    // name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

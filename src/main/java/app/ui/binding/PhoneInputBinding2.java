/*
 * Binds a ConstraintLayout-rooted form layout with two Guidelines, two TextViews, a
 * MvlPrimaryButton, a MvlPhoneEditText and an included toolbar. The included toolbar is exposed as
 * its own ToolbarBinding. inflate delegates to bind, which resolves the children in declaration
 * order. bind stops at the first missing id with a NullPointerException naming it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.cyvenor.tada.driver.R;
import io.cyvenor.tada.driver.ui.component.MvlPhoneEditText;
import io.cyvenor.tada.driver.ui.component.MvlPrimaryButton;

public final class PhoneInputBinding2 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MvlPrimaryButton continueButton;

  /**
   * Guidelines are invisible layout anchors, but bind still requires them to be present.
   */
  @NonNull
  public final Guideline guideLineLeft;

  @NonNull
  public final Guideline guideLineRight;

  @NonNull
  public final TextView header;

  @NonNull
  public final TextView helpBtn;

  /**
   * Nested binding built from the include_toolbar view; the toolbar's children are reached through
   * it.
   */
  @NonNull
  public final ToolbarBinding includeToolbar;

  @NonNull
  public final MvlPhoneEditText mvlPhoneEditText;

  private PhoneInputBinding2(@NonNull ConstraintLayout rootView,
      @NonNull MvlPrimaryButton continueButton, @NonNull Guideline guideLineLeft,
      @NonNull Guideline guideLineRight, @NonNull TextView header, @NonNull TextView helpBtn,
      @NonNull ToolbarBinding includeToolbar, @NonNull MvlPhoneEditText mvlPhoneEditText) {
    this.rootView = rootView;
    this.continueButton = continueButton;
    this.guideLineLeft = guideLineLeft;
    this.guideLineRight = guideLineRight;
    this.header = header;
    this.helpBtn = helpBtn;
    this.includeToolbar = includeToolbar;
    this.mvlPhoneEditText = mvlPhoneEditText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhoneInputBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhoneInputBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. The explicit addView that follows does, and it throws if
    // attachToParent is true while parent is null.
    View root = inflater.inflate(2131558507, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhoneInputBinding2 bind(@NonNull View rootView) {
    // Holds the id of the current lookup so that the failure path after the block can report it.
    int id;
    missingId: {
      id = R.id.continueButton;
      MvlPrimaryButton continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.guide_line_left;
      Guideline guideLineLeft = ViewBindings.findChildViewById(rootView, id);
      if (guideLineLeft == null) {
        break missingId;
      }

      id = R.id.guide_line_right;
      Guideline guideLineRight = ViewBindings.findChildViewById(rootView, id);
      if (guideLineRight == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.helpBtn;
      TextView helpBtn = ViewBindings.findChildViewById(rootView, id);
      if (helpBtn == null) {
        break missingId;
      }

      id = R.id.include_toolbar;
      // Found as a generic View, so it can be passed to ToolbarBinding.bind instead of being
      // stored directly.
      View includeToolbar = ViewBindings.findChildViewById(rootView, id);
      if (includeToolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_includeToolbar = ToolbarBinding.bind(includeToolbar);

      id = R.id.mvlPhoneEditText;
      MvlPhoneEditText mvlPhoneEditText = ViewBindings.findChildViewById(rootView, id);
      if (mvlPhoneEditText == null) {
        break missingId;
      }

      // The root cast happens only after every child resolved. A root of another type throws
      // ClassCastException here.
      return new PhoneInputBinding2((ConstraintLayout) rootView, continueButton, guideLineLeft,
          guideLineRight, header, helpBtn, binding_includeToolbar, mvlPhoneEditText);
    }
    // Example: a missing mvlPhoneEditText leaves id as R.id.mvlPhoneEditText, and that resource
    // name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

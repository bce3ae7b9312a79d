/*
 * Gives typed access to the eight child views of the activity_support layout, so callers read
 * fields instead of searching by id. Both inflate overloads end in bind. bind looks up each view
 * under the root, casts the root to ConstraintLayout and passes everything to the private
 * constructor. If a view is missing, bind throws a NullPointerException carrying that id's
 * resource name. All fields are final and set once, so a binding stays tied to the view tree it
 * was built from.
 */
package dn;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import io.cyvenor.tada.driver.R;
import io.cyvenor.tada.driver.ui.component.FieldHeader;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

public final class ActivitySupportBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button addressBtn;

  @NonNull
  public final Button emailBtn;

  @NonNull
  public final FieldHeader emailHeader;

  @NonNull
  public final Button hotLineBtn;

  @NonNull
  public final TextView hotLineHeader;

  @NonNull
  public final Button safetyFAQButton;

  @NonNull
  public final Button sendSuggestionButton;

  @NonNull
  public final TextView supportHourText;

  /**
   * Private, so bind is the only way to get an instance, and every argument has already passed a
   * null check there.
   */
  private ActivitySupportBinding(@NonNull ConstraintLayout rootView, @NonNull Button addressBtn,
      @NonNull Button emailBtn, @NonNull FieldHeader emailHeader, @NonNull Button hotLineBtn,
      @NonNull TextView hotLineHeader, @NonNull Button safetyFAQButton,
      @NonNull Button sendSuggestionButton, @NonNull TextView supportHourText) {
    this.rootView = rootView;
    this.addressBtn = addressBtn;
    this.emailBtn = emailBtn;
    this.emailHeader = emailHeader;
    this.hotLineBtn = hotLineBtn;
    this.hotLineHeader = hotLineHeader;
    this.safetyFAQButton = safetyFAQButton;
    this.sendSuggestionButton = sendSuggestionButton;
    this.supportHourText = supportHourText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySupportBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root element's layout_ attributes have nothing to build LayoutParams
    // from, and the view is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySupportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater's attach flag is always false here. A given parent only supplies LayoutParams,
    // and attaching by hand below keeps root as the inflated view rather than the parent that
    // inflate returns when it attaches.
    View root = inflater.inflate(R.layout.activity_support, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySupportBinding bind(@NonNull View rootView) {
    // The lookups stop at the first view that is missing, and id names it in the exception.
    int id;
    // Each break leaves the labelled block before the return, so control reaches the throw below
    // with id still holding the lookup that failed.
    missingId: {
      id = R.id.addressBtn;
      Button addressBtn = ViewBindings.findChildViewById(rootView, id);
      if (addressBtn == null) {
        break missingId;
      }

      id = R.id.emailBtn;
      Button emailBtn = ViewBindings.findChildViewById(rootView, id);
      if (emailBtn == null) {
        break missingId;
      }

      id = R.id.emailHeader;
      FieldHeader emailHeader = ViewBindings.findChildViewById(rootView, id);
      if (emailHeader == null) {
        break missingId;
      }

      id = R.id.hotLineBtn;
      Button hotLineBtn = ViewBindings.findChildViewById(rootView, id);
      if (hotLineBtn == null) {
        break missingId;
      }

      id = R.id.hotLineHeader;
      TextView hotLineHeader = ViewBindings.findChildViewById(rootView, id);
      if (hotLineHeader == null) {
        break missingId;
      }

      id = R.id.safetyFAQButton;
      Button safetyFAQButton = ViewBindings.findChildViewById(rootView, id);
      if (safetyFAQButton == null) {
        break missingId;
      }

      id = R.id.sendSuggestionButton;
      Button sendSuggestionButton = ViewBindings.findChildViewById(rootView, id);
      if (sendSuggestionButton == null) {
        break missingId;
      }

      id = R.id.supportHourText;
      TextView supportHourText = ViewBindings.findChildViewById(rootView, id);
      if (supportHourText == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout, or this cast throws ClassCastException after all
      // eight lookups have passed.
      return new ActivitySupportBinding((ConstraintLayout) rootView, addressBtn, emailBtn,
        emailHeader, hotLineBtn, hotLineHeader, safetyFAQButton, sendSuggestionButton,
        supportHourText);
    }
    // getResourceName gives the full package:type/entry form, so a missing hotline button is
    // reported as the package, then id/hotLineBtn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the email_entry layout: an MvlLabelEditText field with its label, an MvlPrimaryButton, a
 * title, a resend alert text and an included toolbar. The inflate overloads inflate the layout and
 * delegate to bind. bind looks each child up by id in a fixed order, wraps the included toolbar in
 * a nested ToolbarBinding, and throws on the first id it cannot find.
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
import io.cyvenor.tada.driver.ui.component.MvlPrimaryButton;

public final class EmailEntryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MvlPrimaryButton completeButton;

  @NonNull
  public final MvlLabelEditText emailEdit;

  @NonNull
  public final TextView emailLabel;

  /**
   * Typed as ToolbarBinding, not View: bind wraps the included view before storing it here.
   */
  @NonNull
  public final ToolbarBinding includeToolbar;

  @NonNull
  public final TextView labelAlertResend;

  @NonNull
  public final TextView titleTV;

  private EmailEntryBinding(@NonNull ConstraintLayout rootView,
      @NonNull MvlPrimaryButton completeButton, @NonNull MvlLabelEditText emailEdit,
      @NonNull TextView emailLabel, @NonNull ToolbarBinding includeToolbar,
      @NonNull TextView labelAlertResend, @NonNull TextView titleTV) {
    this.rootView = rootView;
    this.completeButton = completeButton;
    this.emailEdit = emailEdit;
    this.emailLabel = emailLabel;
    this.includeToolbar = includeToolbar;
    this.labelAlertResend = labelAlertResend;
    this.titleTV = titleTV;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmailEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmailEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the new root for bind; the later addView does
    // the attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.email_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmailEntryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.completeButton;
      MvlPrimaryButton completeButton = ViewBindings.findChildViewById(rootView, id);
      if (completeButton == null) {
        break missingId;
      }

      id = R.id.emailEdit;
      MvlLabelEditText emailEdit = ViewBindings.findChildViewById(rootView, id);
      if (emailEdit == null) {
        break missingId;
      }

      id = R.id.emailLabel;
      TextView emailLabel = ViewBindings.findChildViewById(rootView, id);
      if (emailLabel == null) {
        break missingId;
      }

      id = R.id.include_toolbar;
      // The include is first found as a plain View so that a missing include is reported under
      // this id through the common throw below, before ToolbarBinding.bind is asked to bind it.
      View includeToolbar = ViewBindings.findChildViewById(rootView, id);
      if (includeToolbar == null) {
        break missingId;
      }
      // Anything thrown by ToolbarBinding.bind is not caught here and leaves this bind unchanged,
      // skipping the remaining lookups.
      ToolbarBinding binding_includeToolbar = ToolbarBinding.bind(includeToolbar);

      id = R.id.labelAlertResend;
      TextView labelAlertResend = ViewBindings.findChildViewById(rootView, id);
      if (labelAlertResend == null) {
        break missingId;
      }

      id = R.id.titleTV;
      TextView titleTV = ViewBindings.findChildViewById(rootView, id);
      if (titleTV == null) {
        break missingId;
      }

      return new EmailEntryBinding((ConstraintLayout) rootView, completeButton, emailEdit,
          emailLabel, binding_includeToolbar, labelAlertResend, titleTV);
    }
    // id still holds the last id tried, which is the missing one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

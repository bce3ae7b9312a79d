/*
 * Binds the message dialog's layout to typed fields: each inflate overload inflates the layout and
 * hands the root to bind, which looks up the seven child views by id and builds the binding.
 * Either the binding has every view or bind throws, so callers never get a null field. getRoot
 * returns the root LinearLayout, which the caller shows or attaches.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.cyvenor.tada.driver.R;
import io.cyvenor.tada.driver.ui.component.MvlPrimaryButton;

public final class MessageDialogBinding2 implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView bodyText;

  @NonNull
  public final ScrollView bodyTextLayout;

  @NonNull
  public final MvlPrimaryButton btnNegative;

  @NonNull
  public final MvlPrimaryButton btnOk;

  @NonNull
  public final MvlPrimaryButton btnPositive;

  @NonNull
  public final TextView supportingText;

  @NonNull
  public final TextView titleText;

  private MessageDialogBinding2(@NonNull LinearLayout rootView, @NonNull TextView bodyText,
      @NonNull ScrollView bodyTextLayout, @NonNull MvlPrimaryButton btnNegative,
      @NonNull MvlPrimaryButton btnOk, @NonNull MvlPrimaryButton btnPositive,
      @NonNull TextView supportingText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.bodyText = bodyText;
    this.bodyTextLayout = bodyTextLayout;
    this.btnNegative = btnNegative;
    this.btnOk = btnOk;
    this.btnPositive = btnPositive;
    this.supportingText = supportingText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageDialogBinding2 inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageDialogBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed with attach set to false so the inflater can build layout params for
    // the root from it; attaching, if asked, is done on the next lines.
    View root = inflater.inflate(2131558653, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageDialogBinding2 bind(@NonNull View rootView) {
    // Each lookup stores its id first so that a missing view can be named in the exception.
    int id;
    // Any null lookup breaks out of this labeled block to the throw below, with id still holding
    // that view's id; the constructor runs only when all seven are found. Lookups run in this
    // order, so the first missing one is reported.
    missingId: {
      id = R.id.body_text;
      TextView bodyText = ViewBindings.findChildViewById(rootView, id);
      if (bodyText == null) {
        break missingId;
      }

      id = R.id.body_text_layout;
      ScrollView bodyTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (bodyTextLayout == null) {
        break missingId;
      }

      id = R.id.btn_negative;
      MvlPrimaryButton btnNegative = ViewBindings.findChildViewById(rootView, id);
      if (btnNegative == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      MvlPrimaryButton btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.btn_positive;
      MvlPrimaryButton btnPositive = ViewBindings.findChildViewById(rootView, id);
      if (btnPositive == null) {
        break missingId;
      }

      id = R.id.supporting_text;
      TextView supportingText = ViewBindings.findChildViewById(rootView, id);
      if (supportingText == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new MessageDialogBinding2((LinearLayout) rootView, bodyText, bodyTextLayout, btnNegative,
          btnOk, btnPositive, supportingText, titleText);
    }
    // getResourceName gives the full package:type/name form, so the message names the exact
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

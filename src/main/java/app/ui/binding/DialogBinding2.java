/*
 * Binds the v_dialog layout to fields for its title, body and supporting texts and its three
 * buttons. inflate creates the layout and calls bind. bind finds each view by id, one after
 * another. It returns a new instance only once all six are found. If one is missing, it throws and
 * names that id.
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
import io.cyvenor.tada.driver.ui.component.MvlPrimaryButton;

public final class DialogBinding2 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView bodyText;

  /**
   * The three button fields share the type MvlPrimaryButton and are told apart only by the id each
   * was found under in bind.
   */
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

  private DialogBinding2(@NonNull ConstraintLayout rootView, @NonNull TextView bodyText,
      @NonNull MvlPrimaryButton btnNegative, @NonNull MvlPrimaryButton btnOk,
      @NonNull MvlPrimaryButton btnPositive, @NonNull TextView supportingText,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.bodyText = bodyText;
    this.btnNegative = btnNegative;
    this.btnOk = btnOk;
    this.btnPositive = btnPositive;
    this.supportingText = supportingText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent supplies layout params without attaching; with attachToParent true the view is
    // added explicitly, which needs a non-null parent.
    View root = inflater.inflate(R.layout.v_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBinding2 bind(@NonNull View rootView) {
    int id;
    // Every null lookup breaks to the shared error path, so only the first missing id in the order
    // below is reported.
    missingId: {
      id = R.id.body_text;
      TextView bodyText = ViewBindings.findChildViewById(rootView, id);
      if (bodyText == null) {
        break missingId;
      }

      id = R.id.btn_negative;
      MvlPrimaryButton btnNegative = ViewBindings.findChildViewById(rootView, id);
      if (btnNegative == null) {
        break missingId;
      }

      // Looked up by its own id, separate from the negative and positive buttons, and required
      // like them.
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

      // The root is cast to ConstraintLayout only here, after every child was found.
      return new DialogBinding2((ConstraintLayout) rootView, bodyText, btnNegative, btnOk,
          btnPositive, supportingText, titleText);
    }
    // If btn_ok is missing, for instance, id holds R.id.btn_ok at this point and the message gives
    // its resource name; body_text and btn_negative passed already, and the later ids are never
    // checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

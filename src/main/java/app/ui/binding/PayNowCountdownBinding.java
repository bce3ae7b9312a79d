/*
 * Gives typed access to a layout with two AppCompatButtons, an inner ConstraintLayout, a
 * constraint Group, two TextViews and an AppCompatTextView, all under a ConstraintLayout root. The
 * inflate overloads create the view tree and feed its root to bind, which resolves seven children
 * by id and constructs the binding only when none is missing. Fields are final and set once in the
 * private constructor, so a binding never changes which views it refers to.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import io.cyvenor.tada.driver.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PayNowCountdownBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnLater;

  @NonNull
  public final AppCompatButton btnPayNow;

  /**
   * An inner layout distinct from rootView; getRoot returns the outer one, not this.
   */
  @NonNull
  public final ConstraintLayout container;

  /**
   * Found by id like the other children, even though a constraint Group refers to other views
   * rather than containing them.
   */
  @NonNull
  public final Group laterBtnGroup;

  @NonNull
  public final TextView message;

  @NonNull
  public final TextView title;

  @NonNull
  public final AppCompatTextView tvCountDown;

  private PayNowCountdownBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnLater, @NonNull AppCompatButton btnPayNow,
      @NonNull ConstraintLayout container, @NonNull Group laterBtnGroup, @NonNull TextView message,
      @NonNull TextView title, @NonNull AppCompatTextView tvCountDown) {
    this.rootView = rootView;
    this.btnLater = btnLater;
    this.btnPayNow = btnPayNow;
    this.container = container;
    this.laterBtnGroup = laterBtnGroup;
    this.message = message;
    this.title = title;
    this.tvCountDown = tvCountDown;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PayNowCountdownBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent here, so the root gets no parent-derived layout parameters and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PayNowCountdownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached; attachToParent true then adds the root through addView, which
    // requires a parent to add to.
    View root = inflater.inflate(2131558662, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PayNowCountdownBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups run in field order; the first null ends the search and later views are not
      // checked.
      id = R.id.btn_later;
      AppCompatButton btnLater = ViewBindings.findChildViewById(rootView, id);
      if (btnLater == null) {
        break missingId;
      }

      id = R.id.btn_pay_now;
      AppCompatButton btnPayNow = ViewBindings.findChildViewById(rootView, id);
      if (btnPayNow == null) {
        break missingId;
      }

      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.laterBtnGroup;
      Group laterBtnGroup = ViewBindings.findChildViewById(rootView, id);
      if (laterBtnGroup == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_count_down;
      AppCompatTextView tvCountDown = ViewBindings.findChildViewById(rootView, id);
      if (tvCountDown == null) {
        break missingId;
      }

      return new PayNowCountdownBinding((ConstraintLayout) rootView, btnLater, btnPayNow, container,
          laterBtnGroup, message, title, tvCountDown);
    }
    // Only the first missing view is reported: if both message and title are absent, id was last
    // set to R.id.message, so the exception names message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

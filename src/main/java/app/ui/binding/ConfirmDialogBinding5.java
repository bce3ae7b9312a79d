/*
 * Gives typed access to the views of the confirm_dialog2 layout, whose root is a ConstraintLayout.
 * Both inflate overloads build the view tree and pass its root to bind. bind finds five required
 * children by ID and hands them to the private constructor. bind can also be called on a tree that
 * was inflated elsewhere. Every field is final and set once, so a binding stays tied to the tree
 * it was built from.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.cyvenor.tada.driver.R;
import io.cyvenor.tada.driver.ui.component.MvlPrimaryButton;

public final class ConfirmDialogBinding5 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton cancel;

  @NonNull
  public final ImageButton confirm;

  @NonNull
  public final TextView message;

  @NonNull
  public final MvlPrimaryButton onlyConfirmBtn;

  @NonNull
  public final TextView title;

  private ConfirmDialogBinding5(@NonNull ConstraintLayout rootView, @NonNull ImageButton cancel,
      @NonNull ImageButton confirm, @NonNull TextView message,
      @NonNull MvlPrimaryButton onlyConfirmBtn, @NonNull TextView title) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.confirm = confirm;
    this.message = message;
    this.onlyConfirmBtn = onlyConfirmBtn;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConfirmDialogBinding5 inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives the root no layout parameters from a container and attaches it nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConfirmDialogBinding5 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false, so inflation never attaches the root. The parent only
    // supplies layout parameters, and attaching is done just below. If attachToParent is true
    // while parent is null, addView is called on null and throws NullPointerException.
    View root = inflater.inflate(R.layout.confirm_dialog2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConfirmDialogBinding5 bind(@NonNull View rootView) {
    // id always holds the last ID tried, so after a break it names the view that was not found.
    // Lookups run in the order cancel, confirm, message, only_confirm_btn, title. If both message
    // and title are absent, message is the one reported.
    int id;
    missingId: {
      id = R.id.cancel;
      ImageButton cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.confirm;
      ImageButton confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.only_confirm_btn;
      MvlPrimaryButton onlyConfirmBtn = ViewBindings.findChildViewById(rootView, id);
      if (onlyConfirmBtn == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new ConfirmDialogBinding5((ConstraintLayout) rootView, cancel, confirm, message,
          onlyConfirmBtn, title);
    }
    // This line is reached only through a break. It turns the numeric ID into its resource name
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

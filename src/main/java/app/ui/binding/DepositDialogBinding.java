/*
 * Binds the deposit_dialog layout: a title, a description and two MvlPrimaryButton views under a
 * ConstraintLayout root. inflate creates the tree and bind resolves its children. Four children
 * are found by ID. wrapper is not found by ID; it is the root view itself. Any missing child stops
 * bind with a NullPointerException carrying that child's resource name.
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

public final class DepositDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView depositDesc;

  @NonNull
  public final TextView depositTitle;

  @NonNull
  public final MvlPrimaryButton noBtn;

  @NonNull
  public final ConstraintLayout wrapper;

  @NonNull
  public final MvlPrimaryButton yesBtn;

  private DepositDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView depositDesc, @NonNull TextView depositTitle,
      @NonNull MvlPrimaryButton noBtn, @NonNull ConstraintLayout wrapper,
      @NonNull MvlPrimaryButton yesBtn) {
    this.rootView = rootView;
    this.depositDesc = depositDesc;
    this.depositTitle = depositTitle;
    this.noBtn = noBtn;
    this.wrapper = wrapper;
    this.yesBtn = yesBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DepositDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DepositDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation does not attach the root; it is added to parent only when attachToParent is true,
    // and parent must then be non-null.
    View root = inflater.inflate(R.layout.deposit_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DepositDialogBinding bind(@NonNull View rootView) {
    // The lookup order is deposit_desc, deposit_title, no_btn, yes_btn. The first child not found
    // is the one reported; for example, if both no_btn and yes_btn are absent, the exception names
    // no_btn.
    int id;
    missingId: {
      id = R.id.deposit_desc;
      TextView depositDesc = ViewBindings.findChildViewById(rootView, id);
      if (depositDesc == null) {
        break missingId;
      }

      id = R.id.deposit_title;
      TextView depositTitle = ViewBindings.findChildViewById(rootView, id);
      if (depositTitle == null) {
        break missingId;
      }

      id = R.id.no_btn;
      MvlPrimaryButton noBtn = ViewBindings.findChildViewById(rootView, id);
      if (noBtn == null) {
        break missingId;
      }

      // wrapper is the same object as rootView and as getRoot(), so it can never be missing. A
      // change made through wrapper shows on the root as well. The cast throws ClassCastException
      // if the root is some other layout type.
      ConstraintLayout wrapper = (ConstraintLayout) rootView;

      id = R.id.yes_btn;
      MvlPrimaryButton yesBtn = ViewBindings.findChildViewById(rootView, id);
      if (yesBtn == null) {
        break missingId;
      }

      return new DepositDialogBinding((ConstraintLayout) rootView, depositDesc, depositTitle, noBtn,
          wrapper, yesBtn);
    }
    // This line is reached only by a break, with id still set to the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

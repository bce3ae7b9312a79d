/*
 * Binds the login_exist_phone layout. bind finds the body text and the confirm button under the
 * root, which it casts to ConstraintLayout and keeps for getRoot. Both inflate overloads inflate
 * without attaching, optionally add the view to the parent, then call bind.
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
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

public final class LoginExistPhoneBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView body;

  @NonNull
  public final Button comfirmButton;

  private LoginExistPhoneBinding(@NonNull ConstraintLayout rootView, @NonNull TextView body,
      @NonNull Button comfirmButton) {
    this.rootView = rootView;
    this.body = body;
    this.comfirmButton = comfirmButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginExistPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginExistPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides LayoutParams here. Attachment happens on the next line, so root
    // stays the inflated view.
    View root = inflater.inflate(R.layout.login_exist_phone, parent, false);
    if (attachToParent) {
      // Throws if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginExistPhoneBinding bind(@NonNull View rootView) {
    // The lookups stop at the first view that is missing, and id names it in the exception.
    int id;
    missingId: {
      id = R.id.body;
      TextView body = ViewBindings.findChildViewById(rootView, id);
      if (body == null) {
        break missingId;
      }

      // Reached only once body was found; if both views are missing, the exception names body, the
      // first one checked.
      id = R.id.comfirmButton;
      Button comfirmButton = ViewBindings.findChildViewById(rootView, id);
      if (comfirmButton == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout, even though both children
      // were found.
      return new LoginExistPhoneBinding((ConstraintLayout) rootView, body, comfirmButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

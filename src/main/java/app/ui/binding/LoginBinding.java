/*
 * Binds the seven required children of an inflated screen to final fields, including three views
 * of Mvl component classes and a nested ConstraintLayout. The inflate overloads create the tree
 * and hand its root to bind. bind searches for each id in turn and builds the instance only when
 * all are present. Because each step records its id before the search, the exception thrown for a
 * missing child names exactly that child's resource.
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
import io.cyvenor.tada.driver.ui.component.MvlImageAndTextButton;
import io.cyvenor.tada.driver.ui.component.MvlPhoneEditText;
import io.cyvenor.tada.driver.ui.component.MvlPrimaryButton;

public final class LoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MvlImageAndTextButton btnGoogle;

  @NonNull
  public final MvlPrimaryButton continueButton;

  @NonNull
  public final TextView labelOr;

  @NonNull
  public final TextView labelVersion;

  /**
   * A ConstraintLayout found below the root. It is distinct from rootView even though both share
   * this type.
   */
  @NonNull
  public final ConstraintLayout layoutLogin;

  @NonNull
  public final MvlPhoneEditText mvlPhoneEditText;

  @NonNull
  public final TextView oauthTitleLabel;

  private LoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull MvlImageAndTextButton btnGoogle, @NonNull MvlPrimaryButton continueButton,
      @NonNull TextView labelOr, @NonNull TextView labelVersion,
      @NonNull ConstraintLayout layoutLogin, @NonNull MvlPhoneEditText mvlPhoneEditText,
      @NonNull TextView oauthTitleLabel) {
    this.rootView = rootView;
    this.btnGoogle = btnGoogle;
    this.continueButton = continueButton;
    this.labelOr = labelOr;
    this.labelVersion = labelVersion;
    this.layoutLogin = layoutLogin;
    this.mvlPhoneEditText = mvlPhoneEditText;
    this.oauthTitleLabel = oauthTitleLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is fixed at false so the inflater returns the root itself, which bind needs.
    // Attaching is done separately below.
    View root = inflater.inflate(2131558701, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The id uses the underscored name btn_google while the field is camel-cased. Renaming the
      // id in the layout means changing this reference, not the field name.
      id = R.id.btn_google;
      MvlImageAndTextButton btnGoogle = ViewBindings.findChildViewById(rootView, id);
      if (btnGoogle == null) {
        break missingId;
      }

      id = R.id.continueButton;
      MvlPrimaryButton continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.labelOr;
      TextView labelOr = ViewBindings.findChildViewById(rootView, id);
      if (labelOr == null) {
        break missingId;
      }

      id = R.id.labelVersion;
      TextView labelVersion = ViewBindings.findChildViewById(rootView, id);
      if (labelVersion == null) {
        break missingId;
      }

      id = R.id.layoutLogin;
      // findChildViewById searches the root's descendants, so the nested ConstraintLayout with
      // this id is returned here, never the root itself.
      ConstraintLayout layoutLogin = ViewBindings.findChildViewById(rootView, id);
      if (layoutLogin == null) {
        break missingId;
      }

      id = R.id.mvlPhoneEditText;
      MvlPhoneEditText mvlPhoneEditText = ViewBindings.findChildViewById(rootView, id);
      if (mvlPhoneEditText == null) {
        break missingId;
      }

      id = R.id.oauthTitleLabel;
      TextView oauthTitleLabel = ViewBindings.findChildViewById(rootView, id);
      if (oauthTitleLabel == null) {
        break missingId;
      }

      // Arguments must stay in parameter order. labelOr and labelVersion are adjacent TextView
      // slots, so swapping them would compile silently.
      return new LoginBinding((ConstraintLayout) rootView, btnGoogle, continueButton, labelOr,
          labelVersion, layoutLogin, mvlPhoneEditText, oauthTitleLabel);
    }
    // For a missing labelVersion, the message ends with its resource name, of the form
    // package:id/labelVersion.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

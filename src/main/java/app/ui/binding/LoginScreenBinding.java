/*
 * Inflates or wraps the login screen layout and exposes typed references to its thirteen children.
 * One of them, the included container, is held as its own nested OauthContainerBinding rather than
 * as a plain view. Both inflate overloads funnel into bind, which checks each id in the order of
 * the fields. bind either returns a binding with every field filled or throws a
 * NullPointerException naming the first id it could not find. The root must be a ConstraintLayout,
 * since the constructor and getRoot both type it that way.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import io.cyvenor.tada.driver.R;
import io.cyvenor.tada.driver.ui.component.MvlPrimaryButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LoginScreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton biometricButton;

  @NonNull
  public final ConstraintLayout biometricLayout;

  @NonNull
  public final TextView biometricText;

  @NonNull
  public final ComposeView bottomSheetDialog;

  @NonNull
  public final TextView countryEmoji;

  @NonNull
  public final FragmentContainerView fragmentContainerView;

  @NonNull
  public final TextView labelVersion;

  @NonNull
  public final TextView languageLabelText;

  @NonNull
  public final ConstraintLayout loginTopLayout;

  @NonNull
  public final ImageView logoTada;

  @NonNull
  public final ComposeView maintenanceView;

  /**
   * Holds the nested binding for the included container rather than its root view, so that
   * layout's own children are reached through this object.
   */
  @NonNull
  public final OauthContainerBinding oauthContainerView;

  @NonNull
  public final MvlPrimaryButton oauthLoginButton;

  private LoginScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton biometricButton, @NonNull ConstraintLayout biometricLayout,
      @NonNull TextView biometricText, @NonNull ComposeView bottomSheetDialog,
      @NonNull TextView countryEmoji, @NonNull FragmentContainerView fragmentContainerView,
      @NonNull TextView labelVersion, @NonNull TextView languageLabelText,
      @NonNull ConstraintLayout loginTopLayout, @NonNull ImageView logoTada,
      @NonNull ComposeView maintenanceView, @NonNull OauthContainerBinding oauthContainerView,
      @NonNull MvlPrimaryButton oauthLoginButton) {
    this.rootView = rootView;
    this.biometricButton = biometricButton;
    this.biometricLayout = biometricLayout;
    this.biometricText = biometricText;
    this.bottomSheetDialog = bottomSheetDialog;
    this.countryEmoji = countryEmoji;
    this.fragmentContainerView = fragmentContainerView;
    this.labelVersion = labelVersion;
    this.languageLabelText = languageLabelText;
    this.loginTopLayout = loginTopLayout;
    this.logoTada = logoTada;
    this.maintenanceView = maintenanceView;
    this.oauthContainerView = oauthContainerView;
    this.oauthLoginButton = oauthLoginButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the inflater the parent with attachToRoot false yields layout params taken from that
    // parent, while leaving the actual attach to the addView call below.
    View root = inflater.inflate(R.layout.login_screen, parent, false);
    if (attachToParent) {
      // This runs only when attachToParent is true and then needs a non-null parent. The
      // one-argument overload never reaches it, because it passes false.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginScreenBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be reported by name.
    int id;
    // A failed lookup breaks to the code after this block with id still holding the id that
    // failed. So only the first missing view is reported, even if several are absent.
    missingId: {
      id = R.id.biometric_button;
      ImageButton biometricButton = ViewBindings.findChildViewById(rootView, id);
      if (biometricButton == null) {
        break missingId;
      }

      id = R.id.biometric_layout;
      ConstraintLayout biometricLayout = ViewBindings.findChildViewById(rootView, id);
      if (biometricLayout == null) {
        break missingId;
      }

      id = R.id.biometric_text;
      TextView biometricText = ViewBindings.findChildViewById(rootView, id);
      if (biometricText == null) {
        break missingId;
      }

      id = R.id.bottom_sheet_dialog;
      ComposeView bottomSheetDialog = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetDialog == null) {
        break missingId;
      }

      id = R.id.country_emoji;
      TextView countryEmoji = ViewBindings.findChildViewById(rootView, id);
      if (countryEmoji == null) {
        break missingId;
      }

      id = R.id.fragmentContainerView;
      FragmentContainerView fragmentContainerView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainerView == null) {
        break missingId;
      }

      id = R.id.labelVersion;
      TextView labelVersion = ViewBindings.findChildViewById(rootView, id);
      if (labelVersion == null) {
        break missingId;
      }

      id = R.id.language_label_text;
      TextView languageLabelText = ViewBindings.findChildViewById(rootView, id);
      if (languageLabelText == null) {
        break missingId;
      }

      id = R.id.login_top_layout;
      ConstraintLayout loginTopLayout = ViewBindings.findChildViewById(rootView, id);
      if (loginTopLayout == null) {
        break missingId;
      }

      id = R.id.logo_tada;
      ImageView logoTada = ViewBindings.findChildViewById(rootView, id);
      if (logoTada == null) {
        break missingId;
      }

      id = R.id.maintenance_view;
      ComposeView maintenanceView = ViewBindings.findChildViewById(rootView, id);
      if (maintenanceView == null) {
        break missingId;
      }

      id = R.id.oauth_container_view;
      // Looked up as a plain View because only its presence is checked here. Its children are
      // bound by OauthContainerBinding.bind on the next step.
      View oauthContainerView = ViewBindings.findChildViewById(rootView, id);
      if (oauthContainerView == null) {
        break missingId;
      }
      // The nested bind runs before oauth_login_button is checked, so any exception it raises
      // surfaces ahead of a report about a missing login button.
      OauthContainerBinding binding_oauthContainerView = OauthContainerBinding.bind(oauthContainerView);

      id = R.id.oauth_login_button;
      MvlPrimaryButton oauthLoginButton = ViewBindings.findChildViewById(rootView, id);
      if (oauthLoginButton == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout. A root of another type fails
      // here with ClassCastException, after all thirteen lookups have already succeeded.
      return new LoginScreenBinding((ConstraintLayout) rootView, biometricButton, biometricLayout,
          biometricText, bottomSheetDialog, countryEmoji, fragmentContainerView, labelVersion,
          languageLabelText, loginTopLayout, logoTada, maintenanceView, binding_oauthContainerView,
          oauthLoginButton);
    }
    // getResourceName turns the remembered int id back into its full resource name for the
    // message. For example, the name ends in labelVersion when that view was the first one not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

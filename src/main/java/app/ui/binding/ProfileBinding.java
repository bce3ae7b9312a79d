/*
 * Provides typed handles to a ConstraintLayout-rooted layout that combines a ComposeView, a
 * RecyclerView, a nested toolbar binding, and several text and button views. Among these are
 * btnLinkGoogle and btnUnlinkGoogle, which sit alongside googleLinkButtonLayout. Both inflate
 * overloads end in bind, which looks up each child in a fixed order. bind throws a
 * NullPointerException naming the first id it fails to find, so all fields are non-null on
 * success.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.cyvenor.tada.driver.R;
import io.cyvenor.tada.driver.ui.component.MvlImageAndTextButton;

public final class ProfileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView accountDeletionButton;

  @NonNull
  public final MvlImageAndTextButton btnLinkGoogle;

  @NonNull
  public final Button btnUnlinkGoogle;

  /**
   * Same instance as rootView, cast in bind, not a separate child.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ComposeView driverProfileBox;

  @NonNull
  public final RelativeLayout googleLinkButtonLayout;

  @NonNull
  public final TextView headerText;

  /**
   * Nested binding wrapping the include_toolbar subtree.
   */
  @NonNull
  public final ToolbarBinding includeToolbar;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final TextView logoutButton;

  private ProfileBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView accountDeletionButton, @NonNull MvlImageAndTextButton btnLinkGoogle,
      @NonNull Button btnUnlinkGoogle, @NonNull ConstraintLayout constraintLayout,
      @NonNull ComposeView driverProfileBox, @NonNull RelativeLayout googleLinkButtonLayout,
      @NonNull TextView headerText, @NonNull ToolbarBinding includeToolbar,
      @NonNull RecyclerView list, @NonNull TextView logoutButton) {
    this.rootView = rootView;
    this.accountDeletionButton = accountDeletionButton;
    this.btnLinkGoogle = btnLinkGoogle;
    this.btnUnlinkGoogle = btnUnlinkGoogle;
    this.constraintLayout = constraintLayout;
    this.driverProfileBox = driverProfileBox;
    this.googleLinkButtonLayout = googleLinkButtonLayout;
    this.headerText = headerText;
    this.includeToolbar = includeToolbar;
    this.list = list;
    this.logoutButton = logoutButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached, then attaches by addView only when asked. attachToParent true requires
    // a non-null parent.
    View root = inflater.inflate(2131558506, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so that the code after it knows which lookup broke out.
    int id;
    missingId: {
      id = R.id.accountDeletionButton;
      TextView accountDeletionButton = ViewBindings.findChildViewById(rootView, id);
      if (accountDeletionButton == null) {
        break missingId;
      }

      id = R.id.btn_link_google;
      // A view with this id but another class throws ClassCastException at assignment instead of
      // taking the missing-id path.
      MvlImageAndTextButton btnLinkGoogle = ViewBindings.findChildViewById(rootView, id);
      if (btnLinkGoogle == null) {
        break missingId;
      }

      id = R.id.btn_unlink_google;
      Button btnUnlinkGoogle = ViewBindings.findChildViewById(rootView, id);
      if (btnUnlinkGoogle == null) {
        break missingId;
      }

      // The root is cast between lookups, not at the end. A wrong root type therefore throws
      // ClassCastException only after the first three children were found.
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

      id = R.id.driver_profile_box;
      ComposeView driverProfileBox = ViewBindings.findChildViewById(rootView, id);
      if (driverProfileBox == null) {
        break missingId;
      }

      id = R.id.google_link_button_layout;
      RelativeLayout googleLinkButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (googleLinkButtonLayout == null) {
        break missingId;
      }

      id = R.id.header_text;
      TextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = R.id.include_toolbar;
      // Fetched as a plain View and wrapped by ToolbarBinding.bind on the next step.
      View includeToolbar = ViewBindings.findChildViewById(rootView, id);
      if (includeToolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_includeToolbar = ToolbarBinding.bind(includeToolbar);

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.logoutButton;
      TextView logoutButton = ViewBindings.findChildViewById(rootView, id);
      if (logoutButton == null) {
        break missingId;
      }

      // rootView and constraintLayout receive the same cast root.
      return new ProfileBinding((ConstraintLayout) rootView, accountDeletionButton, btnLinkGoogle,
          btnUnlinkGoogle, constraintLayout, driverProfileBox, googleLinkButtonLayout, headerText,
          binding_includeToolbar, list, logoutButton);
    }
    // Example: if header_text is absent, id is R.id.header_text, and getResourceName turns it into
    // the name appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds a layout rooted in a ConstraintLayout that holds a LinearLayout and a TextView. Both
 * inflate overloads end in bind, which builds the instance only when both children are found and
 * otherwise throws a NullPointerException naming the missing one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.cyvenor.tada.driver.R;

public final class SettingsStatusBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout settingListLayout;

  @NonNull
  public final TextView statusDescTV;

  private SettingsStatusBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout settingListLayout, @NonNull TextView statusDescTV) {
    this.rootView = rootView;
    this.settingListLayout = settingListLayout;
    this.statusDescTV = statusDescTV;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsStatusBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attaching is done below if requested.
    View root = inflater.inflate(2131558795, parent, false);
    // A null parent with attachToParent true makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsStatusBinding bind(@NonNull View rootView) {
    int id;
    // settingListLayout is checked first, so if both views are missing, the message names
    // settingListLayout.
    missingId: {
      id = R.id.settingListLayout;
      LinearLayout settingListLayout = ViewBindings.findChildViewById(rootView, id);
      if (settingListLayout == null) {
        break missingId;
      }

      id = R.id.statusDescTV;
      TextView statusDescTV = ViewBindings.findChildViewById(rootView, id);
      if (statusDescTV == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new SettingsStatusBinding((ConstraintLayout) rootView, settingListLayout, statusDescTV);
    }
    // id holds the lookup that failed; getResourceName gives it as package:id/entry for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

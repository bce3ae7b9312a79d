/*
 * Binds a small item layout that holds one ImageView and one TextView under a ConstraintLayout
 * root, and exposes them as public fields. Either inflate method builds the view tree and hands
 * its root to bind. bind looks up each required child by id and either returns a populated binding
 * or throws an exception naming the first id it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import io.cyvenor.tada.driver.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AdditionalInfoItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView iconAdditional;

  @NonNull
  public final TextView labelAdditional;

  /**
   * Only bind calls this, and only after every child has been found, so no field is ever null.
   */
  private AdditionalInfoItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView iconAdditional, @NonNull TextView labelAdditional) {
    this.rootView = rootView;
    this.iconAdditional = iconAdditional;
    this.labelAdditional = labelAdditional;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdditionalInfoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdditionalInfoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the call return the new root itself rather than the
    // parent. Attaching is then done by hand, so parent must be non-null whenever attachToParent
    // is true.
    View root = inflater.inflate(2131558613, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdditionalInfoItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.iconAdditional;
      ImageView iconAdditional = ViewBindings.findChildViewById(rootView, id);
      if (iconAdditional == null) {
        break missingId;
      }

      id = R.id.labelAdditional;
      TextView labelAdditional = ViewBindings.findChildViewById(rootView, id);
      if (labelAdditional == null) {
        break missingId;
      }

      return new AdditionalInfoItemBinding((ConstraintLayout) rootView, iconAdditional,
          labelAdditional);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

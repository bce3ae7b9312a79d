/*
 * Binds a small title-and-content layout: two TextViews found by id plus the ConstraintLayout root
 * itself. inflate creates the layout from a hard-coded resource id and calls bind. bind resolves
 * content_text, then title_text, and throws on the first one missing.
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

public final class InfoFieldLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView contentText;

  /**
   * This refers to the same object that getRoot returns, since bind assigns the root to both
   * fields.
   */
  @NonNull
  public final ConstraintLayout infoFieldLayout;

  @NonNull
  public final TextView titleText;

  private InfoFieldLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull TextView contentText,
      @NonNull ConstraintLayout infoFieldLayout, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.contentText = contentText;
    this.infoFieldLayout = infoFieldLayout;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InfoFieldLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InfoFieldLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and added manually when attachToParent is true, which then
    // requires a non-null parent.
    View root = inflater.inflate(2131558804, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InfoFieldLayoutBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so that a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.content_text;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      // No lookup happens here, because the root itself serves as infoFieldLayout. So id is left
      // unchanged, and a ClassCastException arises here if the root is not a ConstraintLayout.
      ConstraintLayout infoFieldLayout = (ConstraintLayout) rootView;

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new InfoFieldLayoutBinding((ConstraintLayout) rootView, contentText, infoFieldLayout,
          titleText);
    }
    // id is content_text or title_text, whichever lookup failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

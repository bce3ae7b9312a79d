/*
 * Binds a layout with a ConstraintLayout root that holds a single required TextView. inflate
 * creates it unattached and optionally adds it to a parent, and then bind finds the TextView by a
 * literal id and throws with that id's resource name if it is absent.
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

public final class SectionHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final TextView tvHeader;

  private SectionHeaderBinding(@NonNull ConstraintLayout root, @NonNull TextView tvHeader) {
    this.root = root;
    this.tvHeader = tvHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static SectionHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind receives the inflated root, not the parent. attachToParent
    // true requires a non-null parent.
    View root = inflater.inflate(2131558781, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionHeaderBinding bind(@NonNull View rootView) {
    // The same integer literal is used for the lookup and the error message, so both always refer
    // to one id. With a single lookup, no labelled block is needed.
    TextView tvHeader = ViewBindings.findChildViewById(rootView, 2131364621);
    if (tvHeader == null) {
      String missingId = rootView.getResources().getResourceName(2131364621);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root is cast rather than looked up, so a root that is not a ConstraintLayout throws
    // ClassCastException.
    return new SectionHeaderBinding((ConstraintLayout) rootView, tvHeader);
  }
}

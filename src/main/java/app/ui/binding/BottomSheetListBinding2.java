/*
 * Wraps an inflated bottom-sheet layout and holds typed references to its close button, list and
 * title view, so callers do not repeat the lookups. The inflate methods build the view tree and
 * pass it to bind, which finds each child by id, casts the root to ConstraintLayout and builds the
 * immutable holder. If any of the three views is absent, bind throws a NullPointerException naming
 * the first missing id, so a partial binding is never returned.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.cyvenor.tada.driver.R;

public final class BottomSheetListBinding2 implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final TextView sheetTitleTV;

  /**
   * Private, so instances come only from bind, after every lookup has returned a non-null view.
   */
  private BottomSheetListBinding2(@NonNull ConstraintLayout rootView, @NonNull ImageView closeBtn,
      @NonNull RecyclerView list, @NonNull TextView sheetTitleTV) {
    this.root = rootView;
    this.closeBtn = closeBtn;
    this.list = list;
    this.sheetTitleTV = sheetTitleTV;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static BottomSheetListBinding2 inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater builds no layout params from a container for the root; they
    // appear only once the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetListBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params. attachToRoot
    // stays false so inflate returns the layout's own root, which bind needs, and any attaching is
    // done by hand below.
    View root = inflater.inflate(2131558702, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetListBinding2 bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.close_btn;
      ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.sheet_title_t_v;
      TextView sheetTitleTV = ViewBindings.findChildViewById(rootView, id);
      if (sheetTitleTV == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound root is not a ConstraintLayout.
      return new BottomSheetListBinding2((ConstraintLayout) rootView, closeBtn, list, sheetTitleTV);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

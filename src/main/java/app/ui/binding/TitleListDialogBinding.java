/*
 * Binds a title-and-list dialog layout with a ConstraintLayout root to a close image, a
 * RecyclerView and a title TextView. The inflate overloads both delegate to bind, which may also
 * receive a root inflated elsewhere. Children are resolved in order, and the first absent one ends
 * bind with a NullPointerException carrying its resource name.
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

public final class TitleListDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btClose;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvTitle;

  private TitleListDialogBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btClose,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btClose = btClose;
    this.recyclerView = recyclerView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TitleListDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent supplied, the root gets no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TitleListDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given only for layout params. Attach stays false so the inflated root, not parent,
    // is returned to pass to bind.
    View root = inflater.inflate(2131558642, parent, false);
    // A true flag with a null parent would fail here, because addView is called on parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TitleListDialogBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = 2131362126;
      ImageView btClose = ViewBindings.findChildViewById(rootView, id);
      if (btClose == null) {
        break missingId;
      }

      id = 2131364011;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = 2131364670;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The constructor call casts the root, so a root that is not a ConstraintLayout throws
      // ClassCastException.
      return new TitleListDialogBinding((ConstraintLayout) rootView, btClose, recyclerView, tvTitle
      );
    }
    // If the close image and list are found but the title is not, id holds the third ID and that
    // resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

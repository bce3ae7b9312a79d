/*
 * Holds typed references to an inflated layout: a root ConstraintLayout with an MvlPrimaryButton
 * (confirm) and three TextViews (message, timer, title). Either inflate method builds the view
 * tree and hands it to bind. bind can also be called on an existing tree; it looks up each child
 * by id and constructs the binding only once all four are found.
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
import io.cyvenor.tada.driver.ui.component.MvlPrimaryButton;

public final class CountdownDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MvlPrimaryButton confirm;

  @NonNull
  public final TextView message;

  @NonNull
  public final TextView timer;

  @NonNull
  public final TextView title;

  private CountdownDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull MvlPrimaryButton confirm, @NonNull TextView message, @NonNull TextView timer,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.confirm = confirm;
    this.message = message;
    this.timer = timer;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CountdownDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout params are not resolved against any container
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CountdownDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets inflation use it for layout params while
    // still returning the inflated root; attaching is then done by hand below. A true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(2131558675, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CountdownDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id first, so after a failed lookup id names the absent view. If
    // message and timer are both absent, only message is reported, because the block is left at
    // the first null.
    missingId: {
      id = R.id.confirm;
      MvlPrimaryButton confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.timer;
      TextView timer = ViewBindings.findChildViewById(rootView, id);
      if (timer == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other type makes this cast throw
      // ClassCastException.
      return new CountdownDialogBinding((ConstraintLayout) rootView, confirm, message, timer,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

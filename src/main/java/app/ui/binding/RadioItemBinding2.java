/*
 * Binds a single radio-button row whose ConstraintLayout root is also exposed as itemLayout, so
 * the holder needs one lookup by id, for the RadioButton, and keeps two references to the same
 * root. inflate builds the tree from a layout resource and passes it to bind, which throws a
 * NullPointerException naming radio_item if that child is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.cyvenor.tada.driver.R;

public final class RadioItemBinding2 implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout itemLayout;

  @NonNull
  public final RadioButton radioItem;

  private RadioItemBinding2(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout itemLayout, @NonNull RadioButton radioItem) {
    this.root = rootView;
    this.itemLayout = itemLayout;
    this.radioItem = radioItem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static RadioItemBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RadioItemBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, because the root is added with
    // parent.addView after inflation.
    View root = inflater.inflate(2131558786, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RadioItemBinding2 bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // No lookup happens here, so this line cannot break out; it fails only with a
      // ClassCastException if the root is not a ConstraintLayout. The break comes after id is
      // assigned, which is what lets getResourceName(id) below compile.
      ConstraintLayout itemLayout = (ConstraintLayout) rootView;

      id = R.id.radio_item;
      RadioButton radioItem = ViewBindings.findChildViewById(rootView, id);
      if (radioItem == null) {
        break missingId;
      }

      return new RadioItemBinding2((ConstraintLayout) rootView, itemLayout, radioItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

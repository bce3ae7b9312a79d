/*
 * Wraps the mvl_key_in_edit_text layout and exposes its EditText and two TextViews alongside the
 * ConstraintLayout root. inflate builds the view tree and delegates to bind. bind looks up
 * etKeyIn, tvError and tvUnit in that order and constructs the binding only if all three exist. A
 * missing view ends the lookups and becomes a NullPointerException that carries that view's
 * resource name.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import io.cyvenor.tada.driver.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

public final class MvlKeyInEditTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Its type is checked when bind assigns the lookup result, so a non-EditText view with this id
   * fails there with ClassCastException.
   */
  @NonNull
  public final EditText etKeyIn;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView tvUnit;

  private MvlKeyInEditTextBinding(@NonNull ConstraintLayout rootView, @NonNull EditText etKeyIn,
      @NonNull TextView tvError, @NonNull TextView tvUnit) {
    this.rootView = rootView;
    this.etKeyIn = etKeyIn;
    this.tvError = tvError;
    this.tvUnit = tvUnit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MvlKeyInEditTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When a parent is given it supplies layout params during inflation, even though the root is
   * attached afterwards by addView rather than by the inflater.
   */
  @NonNull
  public static MvlKeyInEditTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mvl_key_in_edit_text, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MvlKeyInEditTextBinding bind(@NonNull View rootView) {
    // The lookups stop at the first view that is missing, and id names it in the exception.
    int id;
    missingId: {
      id = R.id.etKeyIn;
      EditText etKeyIn = ViewBindings.findChildViewById(rootView, id);
      if (etKeyIn == null) {
        break missingId;
      }

      id = R.id.tvError;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      // Example: a layout holding etKeyIn and tvError but no tvUnit passes two checks and fails
      // here, so the exception names tvUnit.
      id = R.id.tvUnit;
      TextView tvUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvUnit == null) {
        break missingId;
      }

      return new MvlKeyInEditTextBinding((ConstraintLayout) rootView, etKeyIn, tvError, tvUnit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

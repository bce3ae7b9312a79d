/*
 * Binds a search-field layout. inflate builds the view tree, and bind looks up seven required
 * children by id in a fixed order before constructing the binding. The first missing id ends the
 * lookups and throws a NullPointerException that carries that id's resource name. Fields are final
 * and set only by the private constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.cyvenor.tada.driver.R;

public final class SearchFieldBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageButton clearButton;

  @NonNull
  public final ConstraintLayout editContainer;

  @NonNull
  public final EditText editText;

  /**
   * A Guideline has zero size and draws nothing. Changing its begin, end or percent position moves
   * the views constrained to it.
   */
  @NonNull
  public final Guideline glButtonStart;

  @NonNull
  public final ConstraintLayout innerContainer;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final ImageView searchIconImageView;

  /**
   * Reached only from bind. Its seven view parameters must stay in the same order as the arguments
   * there.
   */
  private SearchFieldBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton clearButton,
      @NonNull ConstraintLayout editContainer, @NonNull EditText editText,
      @NonNull Guideline glButtonStart, @NonNull ConstraintLayout innerContainer,
      @NonNull TextView labelText, @NonNull ImageView searchIconImageView) {
    this.root = rootView;
    this.clearButton = clearButton;
    this.editContainer = editContainer;
    this.editText = editText;
    this.glButtonStart = glButtonStart;
    this.innerContainer = innerContainer;
    this.labelText = labelText;
    this.searchIconImageView = searchIconImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static SearchFieldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the root's layout params. It must be non-null when attachToParent is
    // true, because addView below is called on it.
    View root = inflater.inflate(2131558914, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // A missing child throws from bind after the root may already have been added to parent.
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout, or the cast at construction throws ClassCastException
   * after all lookups succeed.
   */
  @NonNull
  public static SearchFieldBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be named in the error
    int id;
    // Each break exits with id still set to the failed lookup, and control falls through to the
    // error. The block returns only when all seven views are found.
    missingId: {
      id = R.id.clearButton;
      ImageButton clearButton = ViewBindings.findChildViewById(rootView, id);
      if (clearButton == null) {
        break missingId;
      }

      id = R.id.editContainer;
      ConstraintLayout editContainer = ViewBindings.findChildViewById(rootView, id);
      if (editContainer == null) {
        break missingId;
      }

      id = R.id.editText;
      // If the view with this id is not an EditText, the implicit cast throws ClassCastException
      // rather than taking the missing-view path.
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      // The id is gl_button_start while the field is glButtonStart. Search for the underscored
      // form when tracing the field in the layout.
      id = R.id.gl_button_start;
      Guideline glButtonStart = ViewBindings.findChildViewById(rootView, id);
      if (glButtonStart == null) {
        break missingId;
      }

      id = R.id.innerContainer;
      // innerContainer and editContainer are both found from rootView, however they are nested,
      // because the search covers all descendants.
      ConstraintLayout innerContainer = ViewBindings.findChildViewById(rootView, id);
      if (innerContainer == null) {
        break missingId;
      }

      id = R.id.labelText;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.searchIconImageView;
      ImageView searchIconImageView = ViewBindings.findChildViewById(rootView, id);
      if (searchIconImageView == null) {
        break missingId;
      }

      // rootView is cast only here, so a root that is not a ConstraintLayout fails after all seven
      // lookups have passed.
      return new SearchFieldBinding((ConstraintLayout) rootView, clearButton, editContainer,
          editText, glButtonStart, innerContainer, labelText, searchIconImageView);
    }
    // Worked example: if labelText is absent, the lookups through innerContainer succeed, break
    // leaves id as R.id.labelText, and the message ends with a name of the form
    // package:id/labelText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

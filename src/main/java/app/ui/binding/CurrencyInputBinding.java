/*
 * Binds the v_currency_input layout, a RelativeLayout holding a currency label, an edit field,
 * error and label texts and a nested inner container, to typed public fields. inflate creates the
 * tree and defers to bind, which finds each child by id in a fixed order. Construction happens
 * only if all five are present.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.cyvenor.tada.driver.R;

public final class CurrencyInputBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView currencyTV;

  @NonNull
  public final EditText editText;

  @NonNull
  public final TextView errorText;

  /**
   * A RelativeLayout child of the root, kept separate from rootView, which getRoot returns.
   */
  @NonNull
  public final RelativeLayout innerContainer;

  @NonNull
  public final TextView labelText;

  private CurrencyInputBinding(@NonNull RelativeLayout rootView, @NonNull TextView currencyTV,
      @NonNull EditText editText, @NonNull TextView errorText,
      @NonNull RelativeLayout innerContainer, @NonNull TextView labelText) {
    this.rootView = rootView;
    this.currencyTV = currencyTV;
    this.editText = editText;
    this.errorText = errorText;
    this.innerContainer = innerContainer;
    this.labelText = labelText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CurrencyInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CurrencyInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; the view is added by hand below when
    // attachToParent is true, and a null parent in that case would fail at addView.
    View root = inflater.inflate(R.layout.v_currency_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CurrencyInputBinding bind(@NonNull View rootView) {
    int id;
    // A break out of this block skips the constructor and leaves id set to the lookup that failed.
    missingId: {
      id = R.id.currency_text;
      TextView currencyTV = ViewBindings.findChildViewById(rootView, id);
      if (currencyTV == null) {
        break missingId;
      }

      id = R.id.edit_text;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.error_text;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.inner_container;
      // The lookup is typed as RelativeLayout; a child with this id but a different view type
      // would fail the cast here rather than return null.
      RelativeLayout innerContainer = ViewBindings.findChildViewById(rootView, id);
      if (innerContainer == null) {
        break missingId;
      }

      id = R.id.label_text;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a RelativeLayout; it runs only after all lookups
      // have passed.
      return new CurrencyInputBinding((RelativeLayout) rootView, currencyTV, editText, errorText,
          innerContainer, labelText);
    }
    // getResourceName turns the failed id into its full resource name for the message, e.g. the
    // one for edit_text when that view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

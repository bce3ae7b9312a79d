/*
 * Holds typed references to the suggestion layout under a LinearLayout root: a header text, a
 * scroll view, a ComposeView, a complete button and an included toolbar wrapped in its own
 * ToolbarBinding. inflate reads the layout and calls bind. bind checks each child in order and
 * builds the binding only when all are present; otherwise it throws naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.cyvenor.tada.driver.R;

public final class SuggestionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final Button completeButton;

  @NonNull
  public final TextView header;

  /**
   * A nested binding object rather than a view; the toolbar's views are reached through it.
   */
  @NonNull
  public final ToolbarBinding includeToolbar;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final ComposeView suggestionEditTextView;

  private SuggestionBinding(@NonNull LinearLayout root, @NonNull Button completeButton,
      @NonNull TextView header, @NonNull ToolbarBinding includeToolbar,
      @NonNull ScrollView scrollView, @NonNull ComposeView suggestionEditTextView) {
    this.root = root;
    this.completeButton = completeButton;
    this.header = header;
    this.includeToolbar = includeToolbar;
    this.scrollView = scrollView;
    this.suggestionEditTextView = suggestionEditTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static SuggestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SuggestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attachToParent true requires a non-null parent for
    // addView.
    View root = inflater.inflate(R.layout.suggestion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SuggestionBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.completeButton;
      Button completeButton = ViewBindings.findChildViewById(rootView, id);
      if (completeButton == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.include_toolbar;
      // Typed as a plain View because it is the root of an included layout, which is handed to
      // ToolbarBinding.bind below.
      View includeToolbar = ViewBindings.findChildViewById(rootView, id);
      if (includeToolbar == null) {
        break missingId;
      }
      // The found view is wrapped by ToolbarBinding.bind, and the constructor stores that wrapper
      // rather than the view.
      ToolbarBinding binding_includeToolbar = ToolbarBinding.bind(includeToolbar);

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.suggestion_edit_text_view;
      ComposeView suggestionEditTextView = ViewBindings.findChildViewById(rootView, id);
      if (suggestionEditTextView == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; any other root type throws ClassCastException after all
      // lookups succeed.
      return new SuggestionBinding((LinearLayout) rootView, completeButton, header,
          binding_includeToolbar, scrollView, suggestionEditTextView);
    }
    // If scrollView is missing, the message names scrollView and suggestion_edit_text_view is
    // never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

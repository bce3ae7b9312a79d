/*
 * Holds typed references to the two text views of the country_item layout under its
 * ConstraintLayout root. Both inflate overloads end in bind. bind looks up each id among the
 * root's descendants and builds the binding only when both views are found; otherwise it throws
 * with the readable name of the first id that was missing.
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

public final class CountryItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView itemCountryEmoji;

  @NonNull
  public final TextView itemCountryText;

  private CountryItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView itemCountryEmoji,
      @NonNull TextView itemCountryText) {
    this.rootView = rootView;
    this.itemCountryEmoji = itemCountryEmoji;
    this.itemCountryText = itemCountryText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CountryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CountryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params from it, while false keeps it from
    // attaching. The root is added below only on request, so attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.country_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CountryItemBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    missingId: {
      id = R.id.item_country_emoji;
      TextView itemCountryEmoji = ViewBindings.findChildViewById(rootView, id);
      if (itemCountryEmoji == null) {
        break missingId;
      }

      id = R.id.item_country_text;
      TextView itemCountryText = ViewBindings.findChildViewById(rootView, id);
      if (itemCountryText == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type fails here
      // with a ClassCastException.
      return new CountryItemBinding((ConstraintLayout) rootView, itemCountryEmoji,
          itemCountryText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds an item layout whose root ConstraintLayout holds two TextViews, one for an emoji and one
 * for text. bind finds both among the root's children and throws a NullPointerException naming the
 * id if either is absent.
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

public final class EmojiItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView itemEmoji;

  @NonNull
  public final ConstraintLayout itemLayout;

  @NonNull
  public final TextView itemText;

  private EmojiItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView itemEmoji,
      @NonNull ConstraintLayout itemLayout, @NonNull TextView itemText) {
    this.rootView = rootView;
    this.itemEmoji = itemEmoji;
    this.itemLayout = itemLayout;
    this.itemText = itemText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmojiItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmojiItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation is done detached and attached afterwards, so the returned view is the item root
    // rather than the parent; attachToParent true needs a non-null parent.
    View root = inflater.inflate(2131558761, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmojiItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.item_emoji;
      TextView itemEmoji = ViewBindings.findChildViewById(rootView, id);
      if (itemEmoji == null) {
        break missingId;
      }

      // itemLayout is the root itself, cast rather than looked up, because findChildViewById
      // searches only below the root; itemLayout and getRoot() therefore return the same object.
      ConstraintLayout itemLayout = (ConstraintLayout) rootView;

      id = R.id.item_text;
      TextView itemText = ViewBindings.findChildViewById(rootView, id);
      if (itemText == null) {
        break missingId;
      }

      return new EmojiItemBinding((ConstraintLayout) rootView, itemEmoji, itemLayout, itemText);
    }
    // id holds the last id tried, so the error names whichever of item_emoji or item_text was
    // absent first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

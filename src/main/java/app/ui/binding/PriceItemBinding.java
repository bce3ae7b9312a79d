/*
 * Binds a layout rooted in a RelativeLayout that holds two ImageViews, a bottom line View and four
 * TextViews. inflate inflates the layout and passes the root to bind, which finds each child by id
 * and assembles the instance only once all of them are present. The root also serves as
 * itemContainer, so rootView and itemContainer are the same object. A missing child raises a
 * NullPointerException whose message names the missing resource.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.cyvenor.tada.driver.R;

public final class PriceItemBinding implements ViewBinding {
  /**
   * Root of the layout; getRoot returns it typed as a RelativeLayout rather than a plain View.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView checkImage;

  @NonNull
  public final ImageView icon;

  /**
   * The same object as rootView; bind sets it from the root, not from a child lookup.
   */
  @NonNull
  public final RelativeLayout itemContainer;

  @NonNull
  public final View lineBottom;

  @NonNull
  public final TextView mainText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView singleText;

  @NonNull
  public final TextView subText;

  private PriceItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView checkImage,
      @NonNull ImageView icon, @NonNull RelativeLayout itemContainer, @NonNull View lineBottom,
      @NonNull TextView mainText, @NonNull TextView priceText, @NonNull TextView singleText,
      @NonNull TextView subText) {
    this.rootView = rootView;
    this.checkImage = checkImage;
    this.icon = icon;
    this.itemContainer = itemContainer;
    this.lineBottom = lineBottom;
    this.mainText = mainText;
    this.priceText = priceText;
    this.singleText = singleText;
    this.subText = subText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PriceItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PriceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attachToRoot stays false, and attaching happens
    // below if asked for.
    View root = inflater.inflate(2131558907, parent, false);
    // A true attachToParent with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PriceItemBinding bind(@NonNull View rootView) {
    // id records the lookup in progress, so the exception below names the first child that was not
    // found.
    int id;
    missingId: {
      id = R.id.check_image;
      ImageView checkImage = ViewBindings.findChildViewById(rootView, id);
      if (checkImage == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // The root is cast directly instead of searched for, and id is left unchanged here. A root
      // that is not a RelativeLayout throws ClassCastException at this point, before the remaining
      // lookups run.
      RelativeLayout itemContainer = (RelativeLayout) rootView;

      id = R.id.line_bottom;
      View lineBottom = ViewBindings.findChildViewById(rootView, id);
      if (lineBottom == null) {
        break missingId;
      }

      id = R.id.main_text;
      TextView mainText = ViewBindings.findChildViewById(rootView, id);
      if (mainText == null) {
        break missingId;
      }

      id = R.id.price_text;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.single_text;
      TextView singleText = ViewBindings.findChildViewById(rootView, id);
      if (singleText == null) {
        break missingId;
      }

      id = R.id.sub_text;
      TextView subText = ViewBindings.findChildViewById(rootView, id);
      if (subText == null) {
        break missingId;
      }

      // This cast repeats the one used for itemContainer, so it cannot fail once that one has
      // succeeded.
      return new PriceItemBinding((RelativeLayout) rootView, checkImage, icon, itemContainer,
          lineBottom, mainText, priceText, singleText, subText);
    }
    // For example, a layout with every child except sub_text passes six lookups and fails with a
    // name ending in id/sub_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

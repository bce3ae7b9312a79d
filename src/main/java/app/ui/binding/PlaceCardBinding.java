/*
 * Gives non-null access to a card layout's name and address text, icon, distance and duration
 * labels, distance container, and two plain path line views. inflate creates the layout
 * unattached, optionally adds it to a parent, and then calls bind. bind checks the required
 * children in order and throws with the resource name of the first one missing. The card's
 * ConstraintLayout root is reachable both as getRoot() and as layoutOrderCardPlace.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.cyvenor.tada.driver.R;

public final class PlaceCardBinding implements ViewBinding {
  /**
   * Unlike the other bindings, this field is named rootView. It is still the object returned by
   * getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so any view with this id satisfies the lookup. The same holds for
   * topPathLine.
   */
  @NonNull
  public final View bottomPathLine;

  @NonNull
  public final ImageView iconPlace;

  /**
   * Always the same object as rootView; bind takes it from the root rather than looking it up.
   */
  @NonNull
  public final ConstraintLayout layoutOrderCardPlace;

  @NonNull
  public final LinearLayout llDistanceContainer;

  @NonNull
  public final TextView placeAddress;

  @NonNull
  public final TextView placeName;

  @NonNull
  public final View topPathLine;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final TextView tvDuration;

  /**
   * Private, so instances come only from bind once every lookup has passed.
   */
  private PlaceCardBinding(@NonNull ConstraintLayout rootView, @NonNull View bottomPathLine,
      @NonNull ImageView iconPlace, @NonNull ConstraintLayout layoutOrderCardPlace,
      @NonNull LinearLayout llDistanceContainer, @NonNull TextView placeAddress,
      @NonNull TextView placeName, @NonNull View topPathLine, @NonNull TextView tvDistance,
      @NonNull TextView tvDuration) {
    this.rootView = rootView;
    this.bottomPathLine = bottomPathLine;
    this.iconPlace = iconPlace;
    this.layoutOrderCardPlace = layoutOrderCardPlace;
    this.llDistanceContainer = llDistanceContainer;
    this.placeAddress = placeAddress;
    this.placeName = placeName;
    this.topPathLine = topPathLine;
    this.tvDistance = tvDistance;
    this.tvDuration = tvDuration;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlaceCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlaceCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the card root, not the parent. attachToParent
    // true needs a non-null parent for the addView below.
    View root = inflater.inflate(2131558615, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlaceCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bottomPathLine;
      View bottomPathLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomPathLine == null) {
        break missingId;
      }

      id = R.id.iconPlace;
      ImageView iconPlace = ViewBindings.findChildViewById(rootView, id);
      if (iconPlace == null) {
        break missingId;
      }

      // This is taken as a cast of rootView between two lookups, not as a search, because
      // findChildViewById skips rootView. If the root is not a ConstraintLayout, this throws
      // ClassCastException before the remaining ids are checked, even if some of those are
      // missing.
      ConstraintLayout layoutOrderCardPlace = (ConstraintLayout) rootView;

      id = R.id.llDistanceContainer;
      LinearLayout llDistanceContainer = ViewBindings.findChildViewById(rootView, id);
      if (llDistanceContainer == null) {
        break missingId;
      }

      id = R.id.placeAddress;
      TextView placeAddress = ViewBindings.findChildViewById(rootView, id);
      if (placeAddress == null) {
        break missingId;
      }

      id = R.id.placeName;
      TextView placeName = ViewBindings.findChildViewById(rootView, id);
      if (placeName == null) {
        break missingId;
      }

      id = R.id.topPathLine;
      View topPathLine = ViewBindings.findChildViewById(rootView, id);
      if (topPathLine == null) {
        break missingId;
      }

      id = R.id.tvDistance;
      TextView tvDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvDistance == null) {
        break missingId;
      }

      id = R.id.tvDuration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      // The cast root is passed twice, once as rootView and once as layoutOrderCardPlace.
      return new PlaceCardBinding((ConstraintLayout) rootView, bottomPathLine, iconPlace,
          layoutOrderCardPlace, llDistanceContainer, placeAddress, placeName, topPathLine,
          tvDistance, tvDuration);
    }
    // Example: with tvDistance missing, id is R.id.tvDistance at the break, tvDuration is never
    // checked, and the message names tvDistance.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

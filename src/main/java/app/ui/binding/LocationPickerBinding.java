/*
 * Holds typed references to the ten child views of a location-picker screen whose root is a
 * ConstraintLayout, so callers reach each view through a field instead of looking it up by ID.
 * Both inflate overloads build the view tree and pass its root to bind, which is the one place
 * where lookups happen. A binding object exists only if every required child was found. The fields
 * are final and set once in the private constructor, so a binding stays tied to the single view
 * tree it was built from.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.cyvenor.tada.driver.R;

public final class LocationPickerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageButton backButton;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final ImageView locationPin;

  @NonNull
  public final FragmentContainerView mapFragmentLayout;

  @NonNull
  public final ImageButton myLocationButton;

  @NonNull
  public final TextView placeName;

  @NonNull
  public final ConstraintLayout poiNoticeBox;

  @NonNull
  public final TextView poiNoticeText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ConstraintLayout topLayout;

  private LocationPickerBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageButton backButton, @NonNull Button confirmButton,
      @NonNull ImageView locationPin, @NonNull FragmentContainerView mapFragmentLayout,
      @NonNull ImageButton myLocationButton, @NonNull TextView placeName,
      @NonNull ConstraintLayout poiNoticeBox, @NonNull TextView poiNoticeText,
      @NonNull TextView titleText, @NonNull ConstraintLayout topLayout) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.confirmButton = confirmButton;
    this.locationPin = locationPin;
    this.mapFragmentLayout = mapFragmentLayout;
    this.myLocationButton = myLocationButton;
    this.placeName = placeName;
    this.poiNoticeBox = poiNoticeBox;
    this.poiNoticeText = poiNoticeText;
    this.titleText = titleText;
    this.topLayout = topLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LocationPickerBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the inflated root has no parent to resolve its layout
    // params against and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LocationPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when the caller asked to attach, because
    // LayoutInflater returns the parent rather than the new root when it attaches. This way the
    // returned view is the root that bind needs, while the parent still supplies layout params.
    View root = inflater.inflate(2131558486, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LocationPickerBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up at each step, so that when a lookup fails and breaks out of
    // the labeled block, the exception below names exactly that view.
    int id;
    // Each failed lookup breaks to the code after this block, and only running through to the end
    // returns a binding. The lookup order decides which ID is reported: if both backButton and
    // titleText are absent, the message names backButton, because it is checked first.
    missingId: {
      id = R.id.backButton;
      // Searches the descendants of rootView by ID and yields null when none matches. The generic
      // result is cast to the variable's type, so a view with this ID but a different class throws
      // ClassCastException rather than the missing-view exception.
      AppCompatImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.confirmButton;
      Button confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.locationPin;
      ImageView locationPin = ViewBindings.findChildViewById(rootView, id);
      if (locationPin == null) {
        break missingId;
      }

      id = R.id.mapFragmentLayout;
      FragmentContainerView mapFragmentLayout = ViewBindings.findChildViewById(rootView, id);
      if (mapFragmentLayout == null) {
        break missingId;
      }

      id = R.id.myLocationButton;
      ImageButton myLocationButton = ViewBindings.findChildViewById(rootView, id);
      if (myLocationButton == null) {
        break missingId;
      }

      id = R.id.placeName;
      TextView placeName = ViewBindings.findChildViewById(rootView, id);
      if (placeName == null) {
        break missingId;
      }

      id = R.id.poiNoticeBox;
      ConstraintLayout poiNoticeBox = ViewBindings.findChildViewById(rootView, id);
      if (poiNoticeBox == null) {
        break missingId;
      }

      id = R.id.poiNoticeText;
      TextView poiNoticeText = ViewBindings.findChildViewById(rootView, id);
      if (poiNoticeText == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.topLayout;
      ConstraintLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      // The cast requires the inflated root itself to be a ConstraintLayout. Any other root type
      // throws ClassCastException here, after all children were already found.
      return new LocationPickerBinding((ConstraintLayout) rootView, backButton, confirmButton,
          locationPin, mapFragmentLayout, myLocationButton, placeName, poiNoticeBox, poiNoticeText,
          titleText, topLayout);
    }
    // Turns the numeric ID into its full resource name, so the message is readable.
    // NullPointerException matches the @NonNull contract of the fields.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

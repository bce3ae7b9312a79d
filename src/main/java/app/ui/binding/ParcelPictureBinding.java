/*
 * Binds a layout with a ConstraintLayout root holding a confirm button, description text, a help
 * icon, an included toolbar, an image list and two labels. inflate loads the layout detached and
 * defers to bind, which looks up every child in a fixed order and either returns the filled holder
 * or throws on the first absent id. The toolbar comes from an included layout, so its root is
 * found here and then wrapped by ToolbarBinding.bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.cyvenor.tada.driver.ui.component.MvlPrimaryButton;

public final class ParcelPictureBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MvlPrimaryButton confirmButton;

  @NonNull
  public final TextView descText;

  @NonNull
  public final ImageView helpButton;

  @NonNull
  public final ToolbarBinding includeToolbar;

  @NonNull
  public final RecyclerView parcelImageList;

  @NonNull
  public final TextView pictureLabelText;

  @NonNull
  public final TextView titleText;

  private ParcelPictureBinding(@NonNull ConstraintLayout rootView,
      @NonNull MvlPrimaryButton confirmButton, @NonNull TextView descText,
      @NonNull ImageView helpButton, @NonNull ToolbarBinding includeToolbar,
      @NonNull RecyclerView parcelImageList, @NonNull TextView pictureLabelText,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.descText = descText;
    this.helpButton = helpButton;
    this.includeToolbar = includeToolbar;
    this.parcelImageList = parcelImageList;
    this.pictureLabelText = pictureLabelText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ParcelPictureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ParcelPictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; the explicit addView below does so only when
    // asked, and bind always receives the inflated root.
    View root = inflater.inflate(2131558461, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ParcelPictureBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = 2131362380;
      MvlPrimaryButton confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = 2131362542;
      TextView descText = ViewBindings.findChildViewById(rootView, id);
      if (descText == null) {
        break missingId;
      }

      id = 2131362881;
      ImageView helpButton = ViewBindings.findChildViewById(rootView, id);
      if (helpButton == null) {
        break missingId;
      }

      id = 2131362983;
      // Fetched as a plain View because it is the root of an included layout; the next line turns
      // it into a nested binding, which is what the holder keeps.
      View includeToolbar = ViewBindings.findChildViewById(rootView, id);
      if (includeToolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_includeToolbar = ToolbarBinding.bind(includeToolbar);

      id = 2131363797;
      RecyclerView parcelImageList = ViewBindings.findChildViewById(rootView, id);
      if (parcelImageList == null) {
        break missingId;
      }

      id = 2131363871;
      TextView pictureLabelText = ViewBindings.findChildViewById(rootView, id);
      if (pictureLabelText == null) {
        break missingId;
      }

      id = 2131364473;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root is cast only after all lookups succeed, so a root of another type throws
      // ClassCastException rather than the missing-view error.
      return new ParcelPictureBinding((ConstraintLayout) rootView, confirmButton, descText,
          helpButton, binding_includeToolbar, parcelImageList, pictureLabelText, titleText);
    }
    // id still holds the value assigned just before the failed lookup; for example, a missing help
    // icon reports the name of the id set immediately before searching for helpButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

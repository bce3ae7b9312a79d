/*
 * Binds a popup layout made of a close ImageButton, confirm and delete Buttons, two RecyclerViews,
 * two TextViews and four ConstraintLayouts, one of which is the root itself. inflate builds the
 * tree and passes it to bind. bind checks ten children in a fixed order and builds the holder, or
 * throws naming the first one absent. The root-aliasing field is filled by a cast partway through
 * that order, not by a lookup.
 */
package app.ui.binding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.cyvenor.tada.driver.R;

public final class UploadPopupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final ConstraintLayout contentContainerLayout;

  @NonNull
  public final Button deleteButton;

  /**
   * The same object as rootView, held under the root layout's own ID name.
   */
  @NonNull
  public final ConstraintLayout deliveryPickupConfirmPopupLayout;

  @NonNull
  public final ConstraintLayout getContentLayout;

  @NonNull
  public final ConstraintLayout mainLayout;

  /**
   * A RecyclerView shows no items until an adapter is attached; binding only supplies the
   * reference.
   */
  @NonNull
  public final RecyclerView noContentRecyclerView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final RecyclerView uploadImageList;

  @NonNull
  public final TextView uploadTitle;

  private UploadPopupBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton closeButton,
      @NonNull Button confirmButton, @NonNull ConstraintLayout contentContainerLayout,
      @NonNull Button deleteButton, @NonNull ConstraintLayout deliveryPickupConfirmPopupLayout,
      @NonNull ConstraintLayout getContentLayout, @NonNull ConstraintLayout mainLayout,
      @NonNull RecyclerView noContentRecyclerView, @NonNull TextView titleText,
      @NonNull RecyclerView uploadImageList, @NonNull TextView uploadTitle) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.confirmButton = confirmButton;
    this.contentContainerLayout = contentContainerLayout;
    this.deleteButton = deleteButton;
    this.deliveryPickupConfirmPopupLayout = deliveryPickupConfirmPopupLayout;
    this.getContentLayout = getContentLayout;
    this.mainLayout = mainLayout;
    this.noContentRecyclerView = noContentRecyclerView;
    this.titleText = titleText;
    this.uploadImageList = uploadImageList;
    this.uploadTitle = uploadTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UploadPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UploadPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only; attaching is left to addView, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.upload_delivery_start_reason_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * SuppressLint only affects lint checks and changes nothing at runtime.
   */
  @SuppressLint("MissingResourceType")
  @NonNull
  public static UploadPopupBinding bind(@NonNull View rootView) {
    // Updated before every lookup, so on a break it identifies the failing view for the message
    // below.
    int id;
    missingId: {
      id = R.id.close_button;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.confirm_button;
      Button confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.content_container_layout;
      ConstraintLayout contentContainerLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentContainerLayout == null) {
        break missingId;
      }

      id = R.id.delete_button;
      Button deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      // Needs no lookup because the child search skips the root, so the root itself is cast. A
      // root that is not a ConstraintLayout fails here with ClassCastException before the
      // remaining lookups run.
      ConstraintLayout deliveryPickupConfirmPopupLayout = (ConstraintLayout) rootView;

      id = R.id.get_content_layout;
      ConstraintLayout getContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (getContentLayout == null) {
        break missingId;
      }

      id = R.id.main_layout;
      ConstraintLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.no_content_recycler_view;
      RecyclerView noContentRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (noContentRecyclerView == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.upload_image_list;
      // Found by class through the cast on assignment, like noContentRecyclerView; a view with
      // this ID of another class fails with ClassCastException.
      RecyclerView uploadImageList = ViewBindings.findChildViewById(rootView, id);
      if (uploadImageList == null) {
        break missingId;
      }

      id = R.id.upload_title;
      TextView uploadTitle = ViewBindings.findChildViewById(rootView, id);
      if (uploadTitle == null) {
        break missingId;
      }

      // Arguments are positional, with four ConstraintLayouts, two Buttons, two RecyclerViews and
      // two TextViews among them, so their order must follow the constructor exactly.
      return new UploadPopupBinding((ConstraintLayout) rootView, closeButton, confirmButton,
          contentContainerLayout, deleteButton, deliveryPickupConfirmPopupLayout, getContentLayout,
          mainLayout, noContentRecyclerView, titleText, uploadImageList, uploadTitle);
    }
    // For example, if only delete_button is absent, the close, confirm and content container
    // lookups succeed, the delete lookup breaks with id set to R.id.delete_button, and the root
    // cast and later lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

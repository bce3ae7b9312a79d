/*
 * Gives typed access to the views of one item layout. inflate builds the tree from a fixed layout
 * resource, and bind finds twenty-three children beneath the root in alphabetical ID order,
 * storing them and the root in final fields. The first child that is missing stops binding with an
 * exception, so a returned binding never holds null views. Passing a parent with attachToParent
 * false gives the root that parent's layout parameters without adding it. A container such as
 * RecyclerView needs this, because it adds item views itself.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ParcelItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every public view field is non-null once constructed, because the constructor is reached only
   * after all lookups succeed.
   */
  @NonNull
  public final TextView addressText;

  @NonNull
  public final ConstraintLayout bottomButtonLayout;

  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * An ImageButton is clickable and focusable by default. This binding attaches no click listener
   * to it.
   */
  @NonNull
  public final ImageButton editIcon;

  /**
   * The view with this ID must be a RelativeLayout or a subclass of it. A view of another class
   * fails with ClassCastException at the assignment in bind, not with the missing-view message.
   */
  @NonNull
  public final RelativeLayout foldButton;

  @NonNull
  public final ImageView foldIcon;

  /**
   * A ConstraintLayout Group. Setting its visibility applies to the views it references, so one
   * call can show or hide several of them at once.
   */
  @NonNull
  public final Group foldableViewGroup;

  @NonNull
  public final Button hasStickerButton;

  @NonNull
  public final TextView idText;

  @NonNull
  public final TextView merchantNameText;

  /**
   * Nothing here links positiveRadio and negativeRadio. Any one-of-two selection between them must
   * be kept by the caller.
   */
  @NonNull
  public final ConstraintLayout negativeRadio;

  @NonNull
  public final ImageView negativeRadioIcon;

  @NonNull
  public final TextView negativeRadioText;

  @NonNull
  public final TextView parcelItemTypesText;

  @NonNull
  public final TextView parcelsText;

  /**
   * bind attaches no adapter, so the list stays empty until a caller sets one.
   */
  @NonNull
  public final RecyclerView photoList;

  @NonNull
  public final ConstraintLayout positiveRadio;

  @NonNull
  public final ImageView positiveRadioIcon;

  @NonNull
  public final TextView positiveRadioText;

  @NonNull
  public final TextView reasonText;

  /**
   * A second, separate Group. Its referenced views change visibility together, independently of
   * foldableViewGroup.
   */
  @NonNull
  public final Group selectButtonViewGroup;

  @NonNull
  public final ConstraintLayout selectedStatusLayout;

  @NonNull
  public final TextView selectedStatusText;

  /**
   * Private, so instances come only from bind, which supplies every view after checking that none
   * is null.
   */
  private ParcelItemBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final TextView addressText, @NonNull final ConstraintLayout bottomButtonLayout,
      @NonNull final ConstraintLayout contentLayout, @NonNull final ImageButton editIcon,
      @NonNull final RelativeLayout foldButton, @NonNull final ImageView foldIcon,
      @NonNull final Group foldableViewGroup, @NonNull final Button hasStickerButton,
      @NonNull final TextView idText, @NonNull final TextView merchantNameText,
      @NonNull final ConstraintLayout negativeRadio, @NonNull final ImageView negativeRadioIcon,
      @NonNull final TextView negativeRadioText, @NonNull final TextView parcelItemTypesText,
      @NonNull final TextView parcelsText, @NonNull final RecyclerView photoList,
      @NonNull final ConstraintLayout positiveRadio, @NonNull final ImageView positiveRadioIcon,
      @NonNull final TextView positiveRadioText, @NonNull final TextView reasonText,
      @NonNull final Group selectButtonViewGroup,
      @NonNull final ConstraintLayout selectedStatusLayout,
      @NonNull final TextView selectedStatusText) {
    this.rootView = rootView;
    this.addressText = addressText;
    this.bottomButtonLayout = bottomButtonLayout;
    this.contentLayout = contentLayout;
    this.editIcon = editIcon;
    this.foldButton = foldButton;
    this.foldIcon = foldIcon;
    this.foldableViewGroup = foldableViewGroup;
    this.hasStickerButton = hasStickerButton;
    this.idText = idText;
    this.merchantNameText = merchantNameText;
    this.negativeRadio = negativeRadio;
    this.negativeRadioIcon = negativeRadioIcon;
    this.negativeRadioText = negativeRadioText;
    this.parcelItemTypesText = parcelItemTypesText;
    this.parcelsText = parcelsText;
    this.photoList = photoList;
    this.positiveRadio = positiveRadio;
    this.positiveRadioIcon = positiveRadioIcon;
    this.positiveRadioText = positiveRadioText;
    this.reasonText = reasonText;
    this.selectButtonViewGroup = selectButtonViewGroup;
    this.selectedStatusLayout = selectedStatusLayout;
    this.selectedStatusText = selectedStatusText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ParcelItemBinding inflate(@NonNull final LayoutInflater inflater) {
    // Uses no parent, so the root's layout parameters are not resolved against a container until
    // the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ParcelItemBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Always inflates with attachToRoot false and adds by hand afterwards, so the returned root is
    // the inflated layout. attachToParent true requires a non-null parent.
    final View root = inflater.inflate(2131558754, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ParcelItemBinding bind(@NonNull final View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // A break missingId skips the return and lands on the throw, leaving id set to the lookup that
    // failed. The label and the local String declared after the block share a name legally,
    // because labels and variables live in separate namespaces.
    missingId: {
      id = R.id.address_text;
      final TextView addressText = ViewBindings.findChildViewById(rootView, id);
      if (addressText == null) {
        break missingId;
      }

      id = R.id.bottom_button_layout;
      final ConstraintLayout bottomButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomButtonLayout == null) {
        break missingId;
      }

      id = R.id.content_layout;
      final ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.edit_icon;
      final ImageButton editIcon = ViewBindings.findChildViewById(rootView, id);
      if (editIcon == null) {
        break missingId;
      }

      id = R.id.fold_button;
      final RelativeLayout foldButton = ViewBindings.findChildViewById(rootView, id);
      if (foldButton == null) {
        break missingId;
      }

      id = R.id.fold_icon;
      final ImageView foldIcon = ViewBindings.findChildViewById(rootView, id);
      if (foldIcon == null) {
        break missingId;
      }

      // A Group is itself a View in the hierarchy, so it is found by ID like any other child.
      id = R.id.foldable_view_group;
      final Group foldableViewGroup = ViewBindings.findChildViewById(rootView, id);
      if (foldableViewGroup == null) {
        break missingId;
      }

      id = R.id.has_sticker_button;
      final Button hasStickerButton = ViewBindings.findChildViewById(rootView, id);
      if (hasStickerButton == null) {
        break missingId;
      }

      id = R.id.id_text;
      final TextView idText = ViewBindings.findChildViewById(rootView, id);
      if (idText == null) {
        break missingId;
      }

      id = R.id.merchant_name_text;
      final TextView merchantNameText = ViewBindings.findChildViewById(rootView, id);
      if (merchantNameText == null) {
        break missingId;
      }

      id = R.id.negative_radio;
      final ConstraintLayout negativeRadio = ViewBindings.findChildViewById(rootView, id);
      if (negativeRadio == null) {
        break missingId;
      }

      id = R.id.negative_radio_icon;
      final ImageView negativeRadioIcon = ViewBindings.findChildViewById(rootView, id);
      if (negativeRadioIcon == null) {
        break missingId;
      }

      id = R.id.negative_radio_text;
      final TextView negativeRadioText = ViewBindings.findChildViewById(rootView, id);
      if (negativeRadioText == null) {
        break missingId;
      }

      id = R.id.parcel_item_types_text;
      final TextView parcelItemTypesText = ViewBindings.findChildViewById(rootView, id);
      if (parcelItemTypesText == null) {
        break missingId;
      }

      id = R.id.parcels_text;
      final TextView parcelsText = ViewBindings.findChildViewById(rootView, id);
      if (parcelsText == null) {
        break missingId;
      }

      id = R.id.photo_list;
      final RecyclerView photoList = ViewBindings.findChildViewById(rootView, id);
      if (photoList == null) {
        break missingId;
      }

      id = R.id.positive_radio;
      final ConstraintLayout positiveRadio = ViewBindings.findChildViewById(rootView, id);
      if (positiveRadio == null) {
        break missingId;
      }

      id = R.id.positive_radio_icon;
      final ImageView positiveRadioIcon = ViewBindings.findChildViewById(rootView, id);
      if (positiveRadioIcon == null) {
        break missingId;
      }

      id = R.id.positive_radio_text;
      final TextView positiveRadioText = ViewBindings.findChildViewById(rootView, id);
      if (positiveRadioText == null) {
        break missingId;
      }

      id = R.id.reason_text;
      final TextView reasonText = ViewBindings.findChildViewById(rootView, id);
      if (reasonText == null) {
        break missingId;
      }

      id = R.id.select_button_view_group;
      final Group selectButtonViewGroup = ViewBindings.findChildViewById(rootView, id);
      if (selectButtonViewGroup == null) {
        break missingId;
      }

      id = R.id.selected_status_layout;
      final ConstraintLayout selectedStatusLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectedStatusLayout == null) {
        break missingId;
      }

      id = R.id.selected_status_text;
      final TextView selectedStatusText = ViewBindings.findChildViewById(rootView, id);
      if (selectedStatusText == null) {
        break missingId;
      }

      // This cast is reached only after all twenty-three lookups succeed, so a root of the wrong
      // type shows up as ClassCastException at the very end.
      return new ParcelItemBinding((ConstraintLayout) rootView, addressText, bottomButtonLayout,
          contentLayout, editIcon, foldButton, foldIcon, foldableViewGroup, hasStickerButton,
          idText, merchantNameText, negativeRadio, negativeRadioIcon, negativeRadioText,
          parcelItemTypesText, parcelsText, photoList, positiveRadio, positiveRadioIcon,
          positiveRadioText, reasonText, selectButtonViewGroup, selectedStatusLayout,
          selectedStatusText);
    }
    // Example: if selected_status_text is the only absent view, the twenty-two earlier lookups
    // pass, id holds R.id.selected_status_text, and the message names it.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

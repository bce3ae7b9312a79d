/*
 * Gives typed access to one screen layout's views. inflate builds the tree from a fixed layout
 * resource and hands the root to bind. bind looks up seventeen children by ID, wraps one of them
 * in a nested ToolbarBinding, and reuses the root itself as rootLayout. Any missing child aborts
 * with an exception naming it, so a binding that is returned has every field set. Callers set
 * text, lists and listeners on these views after binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class KeyInParcelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout addParcelButton;

  @NonNull
  public final ImageView addParcelButtonIcon;

  @NonNull
  public final TextView addParcelButtonText;

  @NonNull
  public final Button confirmButton;

  /**
   * A nested binding rather than a view. The view found under include_toolbar is handed to
   * ToolbarBinding.bind, so the toolbar's own children are reached through this field.
   */
  @NonNull
  public final ToolbarBinding includeToolbar;

  /**
   * bind sets no adapter, so the list shows no items until a caller attaches one.
   */
  @NonNull
  public final RecyclerView keyInList;

  @NonNull
  public final TextView keyInSubtitleText;

  @NonNull
  public final TextView keyInTitleText;

  @NonNull
  public final ConstraintLayout parcelBox;

  @NonNull
  public final TextView parcelBoxContent;

  @NonNull
  public final TextView parcelBoxTitle;

  /**
   * The same object as rootView and getRoot(). It comes from a cast, not from a lookup.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * Typed as plain View, so any view class carrying this ID in the layout satisfies the lookup.
   */
  @NonNull
  public final View topBoxCountDivider;

  @NonNull
  public final View topBoxDivider;

  @NonNull
  public final ConstraintLayout totalBox;

  @NonNull
  public final TextView totalBoxContent;

  /**
   * A ConstraintLayout Group. Changing its visibility changes the visibility of every view it
   * references within the same ConstraintLayout.
   */
  @NonNull
  public final Group totalBoxGroupByTransferType;

  @NonNull
  public final TextView totalBoxTitle;

  private KeyInParcelBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final ConstraintLayout addParcelButton,
      @NonNull final ImageView addParcelButtonIcon, @NonNull final TextView addParcelButtonText,
      @NonNull final Button confirmButton, @NonNull final ToolbarBinding includeToolbar,
      @NonNull final RecyclerView keyInList, @NonNull final TextView keyInSubtitleText,
      @NonNull final TextView keyInTitleText, @NonNull final ConstraintLayout parcelBox,
      @NonNull final TextView parcelBoxContent, @NonNull final TextView parcelBoxTitle,
      @NonNull final ConstraintLayout rootLayout, @NonNull final View topBoxCountDivider,
      @NonNull final View topBoxDivider, @NonNull final ConstraintLayout totalBox,
      @NonNull final TextView totalBoxContent, @NonNull final Group totalBoxGroupByTransferType,
      @NonNull final TextView totalBoxTitle) {
    this.rootView = rootView;
    this.addParcelButton = addParcelButton;
    this.addParcelButtonIcon = addParcelButtonIcon;
    this.addParcelButtonText = addParcelButtonText;
    this.confirmButton = confirmButton;
    this.includeToolbar = includeToolbar;
    this.keyInList = keyInList;
    this.keyInSubtitleText = keyInSubtitleText;
    this.keyInTitleText = keyInTitleText;
    this.parcelBox = parcelBox;
    this.parcelBoxContent = parcelBoxContent;
    this.parcelBoxTitle = parcelBoxTitle;
    this.rootLayout = rootLayout;
    this.topBoxCountDivider = topBoxCountDivider;
    this.topBoxDivider = topBoxDivider;
    this.totalBox = totalBox;
    this.totalBoxContent = totalBoxContent;
    this.totalBoxGroupByTransferType = totalBoxGroupByTransferType;
    this.totalBoxTitle = totalBoxTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KeyInParcelBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KeyInParcelBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Inflates with attachToRoot false and adds the root by hand, so the returned view is always
    // the inflated layout itself. attachToParent true requires a non-null parent.
    final View root = inflater.inflate(2131558457, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KeyInParcelBinding bind(@NonNull final View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.add_parcel_button;
      final ConstraintLayout addParcelButton = ViewBindings.findChildViewById(rootView, id);
      if (addParcelButton == null) {
        break missingId;
      }

      id = R.id.add_parcel_button_icon;
      final ImageView addParcelButtonIcon = ViewBindings.findChildViewById(rootView, id);
      if (addParcelButtonIcon == null) {
        break missingId;
      }

      id = R.id.add_parcel_button_text;
      final TextView addParcelButtonText = ViewBindings.findChildViewById(rootView, id);
      if (addParcelButtonText == null) {
        break missingId;
      }

      id = R.id.confirm_button;
      final Button confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.include_toolbar;
      // Fetched as a plain View because only its ID is checked here. Its own children are resolved
      // by the nested binding on the next step.
      final View includeToolbar = ViewBindings.findChildViewById(rootView, id);
      if (includeToolbar == null) {
        break missingId;
      }
      // Reached only once the included view exists. Anything ToolbarBinding.bind throws propagates
      // out of this method uncaught, without passing through the missing-ID message below.
      final ToolbarBinding binding_includeToolbar = ToolbarBinding.bind(includeToolbar);

      id = R.id.key_in_list;
      final RecyclerView keyInList = ViewBindings.findChildViewById(rootView, id);
      if (keyInList == null) {
        break missingId;
      }

      id = R.id.key_in_subtitle_text;
      final TextView keyInSubtitleText = ViewBindings.findChildViewById(rootView, id);
      if (keyInSubtitleText == null) {
        break missingId;
      }

      id = R.id.key_in_title_text;
      final TextView keyInTitleText = ViewBindings.findChildViewById(rootView, id);
      if (keyInTitleText == null) {
        break missingId;
      }

      id = R.id.parcel_box;
      final ConstraintLayout parcelBox = ViewBindings.findChildViewById(rootView, id);
      if (parcelBox == null) {
        break missingId;
      }

      id = R.id.parcel_box_content;
      final TextView parcelBoxContent = ViewBindings.findChildViewById(rootView, id);
      if (parcelBoxContent == null) {
        break missingId;
      }

      id = R.id.parcel_box_title;
      final TextView parcelBoxTitle = ViewBindings.findChildViewById(rootView, id);
      if (parcelBoxTitle == null) {
        break missingId;
      }

      // Taken by cast, because findChildViewById searches the root's descendants and does not
      // return the root itself. A root that is not a ConstraintLayout throws ClassCastException
      // here, after the first eleven lookups have succeeded.
      final ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.top_box_count_divider;
      final View topBoxCountDivider = ViewBindings.findChildViewById(rootView, id);
      if (topBoxCountDivider == null) {
        break missingId;
      }

      id = R.id.top_box_divider;
      final View topBoxDivider = ViewBindings.findChildViewById(rootView, id);
      if (topBoxDivider == null) {
        break missingId;
      }

      id = R.id.total_box;
      final ConstraintLayout totalBox = ViewBindings.findChildViewById(rootView, id);
      if (totalBox == null) {
        break missingId;
      }

      id = R.id.total_box_content;
      final TextView totalBoxContent = ViewBindings.findChildViewById(rootView, id);
      if (totalBoxContent == null) {
        break missingId;
      }

      id = R.id.total_box_group_by_transfer_type;
      final Group totalBoxGroupByTransferType = ViewBindings.findChildViewById(rootView, id);
      if (totalBoxGroupByTransferType == null) {
        break missingId;
      }

      id = R.id.total_box_title;
      final TextView totalBoxTitle = ViewBindings.findChildViewById(rootView, id);
      if (totalBoxTitle == null) {
        break missingId;
      }

      return new KeyInParcelBinding((ConstraintLayout) rootView, addParcelButton, addParcelButtonIcon,
          addParcelButtonText, confirmButton, binding_includeToolbar, keyInList, keyInSubtitleText,
          keyInTitleText, parcelBox, parcelBoxContent, parcelBoxTitle, rootLayout,
          topBoxCountDivider, topBoxDivider, totalBox, totalBoxContent, totalBoxGroupByTransferType,
          totalBoxTitle);
    }
    // Example: if total_box is absent, every earlier lookup succeeded, id still holds
    // R.id.total_box, and the message names that resource.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds a form layout: an app bar, an included toolbar, two labeled edit fields, two image upload
 * buttons, text, button and Compose areas, all under a ConstraintLayout root. inflate builds the
 * tree and passes its root to bind. bind looks up each child by id and nests a ToolbarBinding for
 * the include. It throws, naming the id, on the first child it cannot find. The root is exposed
 * twice, through getRoot and through wrapper.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.cyvenor.tada.driver.R;
import io.cyvenor.tada.driver.ui.component.MvlAppBarLayout;
import io.cyvenor.tada.driver.ui.component.MvlLabelEditText;
import io.cyvenor.tada.driver.ui.component.MvlPrimaryButton;
import io.cyvenor.tada.driver.ui.component.MvlUnderlineButton;
import io.cyvenor.tada.driver.ui.component.UploadImageButton;

public final class NricFormBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MvlAppBarLayout appBarLayout;

  @NonNull
  public final ConstraintLayout buttonLayout;

  @NonNull
  public final TextView descContactTV;

  /**
   * A nested binding rather than a view. bind finds the included root, then builds a
   * ToolbarBinding from it, so toolbar children are reached as includeToolbar's fields.
   */
  @NonNull
  public final ToolbarBinding includeToolbar;

  @NonNull
  public final MvlUnderlineButton laterBtn;

  @NonNull
  public final MvlLabelEditText nricEdit;

  @NonNull
  public final TextView nricTitleTV;

  @NonNull
  public final ComposeView remarksView;

  @NonNull
  public final MvlLabelEditText residentialAddressEdit;

  @NonNull
  public final MvlPrimaryButton saveBtn;

  @NonNull
  public final UploadImageButton selectNricBackPictureBtn;

  @NonNull
  public final UploadImageButton selectNricFrontPictureBtn;

  @NonNull
  public final LinearLayout uploadDescLayout;

  /**
   * Same object as the one getRoot returns. bind fills it by casting rootView, not by a child
   * lookup.
   */
  @NonNull
  public final ConstraintLayout wrapper;

  private NricFormBinding(@NonNull ConstraintLayout rootView, @NonNull MvlAppBarLayout appBarLayout,
      @NonNull ConstraintLayout buttonLayout, @NonNull TextView descContactTV,
      @NonNull ToolbarBinding includeToolbar, @NonNull MvlUnderlineButton laterBtn,
      @NonNull MvlLabelEditText nricEdit, @NonNull TextView nricTitleTV,
      @NonNull ComposeView remarksView, @NonNull MvlLabelEditText residentialAddressEdit,
      @NonNull MvlPrimaryButton saveBtn, @NonNull UploadImageButton selectNricBackPictureBtn,
      @NonNull UploadImageButton selectNricFrontPictureBtn,
      @NonNull LinearLayout uploadDescLayout, @NonNull ConstraintLayout wrapper) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.buttonLayout = buttonLayout;
    this.descContactTV = descContactTV;
    this.includeToolbar = includeToolbar;
    this.laterBtn = laterBtn;
    this.nricEdit = nricEdit;
    this.nricTitleTV = nricTitleTV;
    this.remarksView = remarksView;
    this.residentialAddressEdit = residentialAddressEdit;
    this.saveBtn = saveBtn;
    this.selectNricBackPictureBtn = selectNricBackPictureBtn;
    this.selectNricFrontPictureBtn = selectNricFrontPictureBtn;
    this.uploadDescLayout = uploadDescLayout;
    this.wrapper = wrapper;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NricFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NricFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false only gives the root parent-based layout params. The
    // explicit addView that follows does the attaching and needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(2131558531, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NricFormBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception below.
    int id;
    // Lookups run in field order, and each one sets id first. A null result breaks out of this
    // block with id naming that view, so only the first missing view in the order is reported.
    missingId: {
      id = R.id.appBarLayout;
      MvlAppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.buttonLayout;
      ConstraintLayout buttonLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonLayout == null) {
        break missingId;
      }

      id = R.id.descContactTV;
      TextView descContactTV = ViewBindings.findChildViewById(rootView, id);
      if (descContactTV == null) {
        break missingId;
      }

      // The include is resolved in two steps. Only the include's root is checked here, and its
      // contents are left to ToolbarBinding.bind. Any exception that method raises passes straight
      // out instead of going through the message below.
      id = R.id.include_toolbar;
      View include_toolbar = ViewBindings.findChildViewById(rootView, id);
      if (include_toolbar == null) {
        break missingId;
      }
      ToolbarBinding includeToolbar = ToolbarBinding.bind(include_toolbar);

      id = R.id.laterBtn;
      MvlUnderlineButton laterBtn = ViewBindings.findChildViewById(rootView, id);
      if (laterBtn == null) {
        break missingId;
      }

      id = R.id.nricEdit;
      MvlLabelEditText nricEdit = ViewBindings.findChildViewById(rootView, id);
      if (nricEdit == null) {
        break missingId;
      }

      id = R.id.nricTitleTV;
      TextView nricTitleTV = ViewBindings.findChildViewById(rootView, id);
      if (nricTitleTV == null) {
        break missingId;
      }

      id = R.id.remarksView;
      ComposeView remarksView = ViewBindings.findChildViewById(rootView, id);
      if (remarksView == null) {
        break missingId;
      }

      id = R.id.residentialAddressEdit;
      MvlLabelEditText residentialAddressEdit = ViewBindings.findChildViewById(rootView, id);
      if (residentialAddressEdit == null) {
        break missingId;
      }

      id = R.id.saveBtn;
      MvlPrimaryButton saveBtn = ViewBindings.findChildViewById(rootView, id);
      if (saveBtn == null) {
        break missingId;
      }

      id = R.id.selectNricBackPictureBtn;
      UploadImageButton selectNricBackPictureBtn = ViewBindings.findChildViewById(rootView, id);
      if (selectNricBackPictureBtn == null) {
        break missingId;
      }

      id = R.id.selectNricFrontPictureBtn;
      UploadImageButton selectNricFrontPictureBtn = ViewBindings.findChildViewById(rootView, id);
      if (selectNricFrontPictureBtn == null) {
        break missingId;
      }

      id = R.id.uploadDescLayout;
      LinearLayout uploadDescLayout = ViewBindings.findChildViewById(rootView, id);
      if (uploadDescLayout == null) {
        break missingId;
      }

      // findChildViewById searches below the root, so the root-level view comes from a cast. It
      // throws ClassCastException if the top element is not a ConstraintLayout.
      ConstraintLayout wrapper = (ConstraintLayout) rootView;

      // rootView is passed twice, once as the private root and once as wrapper. Both references
      // point to one view.
      return new NricFormBinding((ConstraintLayout) rootView, appBarLayout, buttonLayout,
          descContactTV, includeToolbar, laterBtn, nricEdit, nricTitleTV, remarksView,
          residentialAddressEdit, saveBtn, selectNricBackPictureBtn, selectNricFrontPictureBtn,
          uploadDescLayout, wrapper);
    }
    // getResourceName gives the full name, for example <package>:id/saveBtn when the save button
    // is absent, so the message ends with that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

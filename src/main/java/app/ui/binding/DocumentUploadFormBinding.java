/*
 * Binds a document-upload form layout with a ConstraintLayout root to typed references for its
 * fifteen looked-up children, plus the root itself. The inflate overloads inflate the layout and
 * pass the root to bind, and bind can also be called on a root inflated elsewhere. bind looks up
 * the children one at a time. It wraps the included toolbar's root in a nested ToolbarBinding, so
 * its inner views are reached through that object, and builds the instance only after every lookup
 * succeeds. The first child that cannot be found stops the remaining lookups and raises a
 * NullPointerException carrying that child's resource name.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.cyvenor.tada.driver.ui.component.MvlAppBarLayout;
import io.cyvenor.tada.driver.ui.component.MvlPrimaryButton;
import io.cyvenor.tada.driver.ui.registration.RegistrationDatePicker;

public final class DocumentUploadFormBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MvlAppBarLayout appBarLayout;

  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final LinearLayout descContactLayout;

  @NonNull
  public final ConstraintLayout descLayout;

  @NonNull
  public final RegistrationDatePicker expiryDateBtn;

  @NonNull
  public final ConstraintLayout imageLabelLayout;

  /**
   * This field is a nested binding over the included toolbar layout, not a view. The toolbar's
   * views are reached through its own fields.
   */
  @NonNull
  public final ToolbarBinding includeToolbar;

  @NonNull
  public final TextView labelUploadImage;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final ComposeView remarksView;

  @NonNull
  public final LinearLayout sampleImageLayout;

  @NonNull
  public final MvlPrimaryButton saveBtn;

  @NonNull
  public final LinearLayout uploadBtnsLayout;

  @NonNull
  public final LinearLayout uploadDescLayout;

  @NonNull
  public final TextView uploadTypeTV;

  /**
   * This is the same object as rootView, so wrapper and getRoot() return one instance.
   */
  @NonNull
  public final ConstraintLayout wrapper;

  private DocumentUploadFormBinding(@NonNull ConstraintLayout rootView,
      @NonNull MvlAppBarLayout appBarLayout, @NonNull ComposeView composeView,
      @NonNull LinearLayout descContactLayout, @NonNull ConstraintLayout descLayout,
      @NonNull RegistrationDatePicker expiryDateBtn,
      @NonNull ConstraintLayout imageLabelLayout, @NonNull ToolbarBinding includeToolbar,
      @NonNull TextView labelUploadImage, @NonNull NestedScrollView nestedScrollView,
      @NonNull ComposeView remarksView, @NonNull LinearLayout sampleImageLayout,
      @NonNull MvlPrimaryButton saveBtn, @NonNull LinearLayout uploadBtnsLayout,
      @NonNull LinearLayout uploadDescLayout, @NonNull TextView uploadTypeTV,
      @NonNull ConstraintLayout wrapper) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.composeView = composeView;
    this.descContactLayout = descContactLayout;
    this.descLayout = descLayout;
    this.expiryDateBtn = expiryDateBtn;
    this.imageLabelLayout = imageLabelLayout;
    this.includeToolbar = includeToolbar;
    this.labelUploadImage = labelUploadImage;
    this.nestedScrollView = nestedScrollView;
    this.remarksView = remarksView;
    this.sampleImageLayout = sampleImageLayout;
    this.saveBtn = saveBtn;
    this.uploadBtnsLayout = uploadBtnsLayout;
    this.uploadDescLayout = uploadDescLayout;
    this.uploadTypeTV = uploadTypeTV;
    this.wrapper = wrapper;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DocumentUploadFormBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is neither given container layout params nor attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DocumentUploadFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater create the root's layout params from it. Attach is false so
    // the inflated root, not parent, comes back and can go to bind.
    View root = inflater.inflate(2131558550, parent, false);
    // A true flag needs a non-null parent, because addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DocumentUploadFormBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = 2131362024;
      MvlAppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = 2131362377;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      id = 2131362536;
      LinearLayout descContactLayout = ViewBindings.findChildViewById(rootView, id);
      if (descContactLayout == null) {
        break missingId;
      }

      id = 2131362541;
      ConstraintLayout descLayout = ViewBindings.findChildViewById(rootView, id);
      if (descLayout == null) {
        break missingId;
      }

      id = 2131362739;
      RegistrationDatePicker expiryDateBtn = ViewBindings.findChildViewById(rootView, id);
      if (expiryDateBtn == null) {
        break missingId;
      }

      id = 2131362953;
      ConstraintLayout imageLabelLayout = ViewBindings.findChildViewById(rootView, id);
      if (imageLabelLayout == null) {
        break missingId;
      }

      id = 2131362983;
      // Looked up as a plain View because it is the root of an included layout rather than a
      // widget of one fixed type.
      View includeToolbar = ViewBindings.findChildViewById(rootView, id);
      if (includeToolbar == null) {
        break missingId;
      }
      // The nested binding is built as soon as its root is found, before the upload label and the
      // later children are looked up.
      ToolbarBinding binding_includeToolbar = ToolbarBinding.bind(includeToolbar);

      id = 2131363119;
      TextView labelUploadImage = ViewBindings.findChildViewById(rootView, id);
      if (labelUploadImage == null) {
        break missingId;
      }

      id = 2131363455;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = 2131364039;
      ComposeView remarksView = ViewBindings.findChildViewById(rootView, id);
      if (remarksView == null) {
        break missingId;
      }

      id = 2131364138;
      LinearLayout sampleImageLayout = ViewBindings.findChildViewById(rootView, id);
      if (sampleImageLayout == null) {
        break missingId;
      }

      id = 2131364146;
      MvlPrimaryButton saveBtn = ViewBindings.findChildViewById(rootView, id);
      if (saveBtn == null) {
        break missingId;
      }

      id = 2131364734;
      LinearLayout uploadBtnsLayout = ViewBindings.findChildViewById(rootView, id);
      if (uploadBtnsLayout == null) {
        break missingId;
      }

      id = 2131364736;
      LinearLayout uploadDescLayout = ViewBindings.findChildViewById(rootView, id);
      if (uploadDescLayout == null) {
        break missingId;
      }

      id = 2131364742;
      TextView uploadTypeTV = ViewBindings.findChildViewById(rootView, id);
      if (uploadTypeTV == null) {
        break missingId;
      }

      // wrapper needs no lookup because it is the root itself. Both this cast and the one in the
      // constructor call require a ConstraintLayout root.
      ConstraintLayout wrapper = (ConstraintLayout) rootView;

      return new DocumentUploadFormBinding((ConstraintLayout) rootView, appBarLayout, composeView,
          descContactLayout, descLayout, expiryDateBtn, imageLabelLayout, binding_includeToolbar,
          labelUploadImage, nestedScrollView, remarksView, sampleImageLayout, saveBtn,
          uploadBtnsLayout, uploadDescLayout, uploadTypeTV, wrapper);
    }
    // id keeps the last value assigned before the break. For example, if every view up to the date
    // picker is found but the image-label layout is not, the message names the sixth ID, and the
    // toolbar and every later child are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds a registration form layout whose ConstraintLayout root contains an app bar, an included
 * toolbar, a scroll view, several labelled edit fields, a Compose host for remarks, an image
 * upload button and a save button. The inflate pair loads the layout unattached and defers to
 * bind. bind resolves thirteen children by id in a fixed order, wraps the included toolbar in its
 * own binding, and reuses the root as the wrapper field. Any absent child aborts with an exception
 * naming that id.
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
import io.cyvenor.tada.driver.ui.component.MvlLabelEditText;
import io.cyvenor.tada.driver.ui.component.MvlPrimaryButton;
import io.cyvenor.tada.driver.ui.component.UploadImageButton;

public final class RegistrationFormBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MvlAppBarLayout appBarLayout;

  @NonNull
  public final LinearLayout descLayout;

  @NonNull
  public final MvlLabelEditText firstNameEnglishEdit;

  @NonNull
  public final MvlLabelEditText hkidNumberEdit;

  @NonNull
  public final ToolbarBinding includeToolbar;

  @NonNull
  public final MvlLabelEditText lastNameEnglishEdit;

  @NonNull
  public final MvlLabelEditText nameChinesEdit;

  @NonNull
  public final TextView nricTitleTV;

  @NonNull
  public final ComposeView remarksView;

  @NonNull
  public final LinearLayout sampleImageLayout;

  @NonNull
  public final MvlPrimaryButton saveBtn;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final UploadImageButton selectNricFrontPictureBtn;

  @NonNull
  public final ConstraintLayout wrapper;

  /**
   * Every argument is stored as given; when built by bind, rootView and wrapper are the same
   * object.
   */
  private RegistrationFormBinding(@NonNull ConstraintLayout rootView,
      @NonNull MvlAppBarLayout appBarLayout, @NonNull LinearLayout descLayout,
      @NonNull MvlLabelEditText firstNameEnglishEdit, @NonNull MvlLabelEditText hkidNumberEdit,
      @NonNull ToolbarBinding includeToolbar, @NonNull MvlLabelEditText lastNameEnglishEdit,
      @NonNull MvlLabelEditText nameChinesEdit, @NonNull TextView nricTitleTV,
      @NonNull ComposeView remarksView, @NonNull LinearLayout sampleImageLayout,
      @NonNull MvlPrimaryButton saveBtn, @NonNull NestedScrollView scrollView,
      @NonNull UploadImageButton selectNricFrontPictureBtn,
      @NonNull ConstraintLayout wrapper) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.descLayout = descLayout;
    this.firstNameEnglishEdit = firstNameEnglishEdit;
    this.hkidNumberEdit = hkidNumberEdit;
    this.includeToolbar = includeToolbar;
    this.lastNameEnglishEdit = lastNameEnglishEdit;
    this.nameChinesEdit = nameChinesEdit;
    this.nricTitleTV = nricTitleTV;
    this.remarksView = remarksView;
    this.sampleImageLayout = sampleImageLayout;
    this.saveBtn = saveBtn;
    this.scrollView = scrollView;
    this.selectNricFrontPictureBtn = selectNricFrontPictureBtn;
    this.wrapper = wrapper;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RegistrationFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RegistrationFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflation from attaching; when attachToParent is true the view is added
    // explicitly, so parent must then be non-null.
    View root = inflater.inflate(2131558517, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RegistrationFormBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets every failed lookup jump to one shared error path; id is reassigned
    // before each search, so the message names the view that was actually missing.
    missingId: {
      id = 2131362024;
      MvlAppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = 2131362541;
      LinearLayout descLayout = ViewBindings.findChildViewById(rootView, id);
      if (descLayout == null) {
        break missingId;
      }

      id = 2131362792;
      MvlLabelEditText firstNameEnglishEdit = ViewBindings.findChildViewById(rootView, id);
      if (firstNameEnglishEdit == null) {
        break missingId;
      }

      id = 2131362904;
      MvlLabelEditText hkidNumberEdit = ViewBindings.findChildViewById(rootView, id);
      if (hkidNumberEdit == null) {
        break missingId;
      }

      id = 2131362983;
      // The included layout's root is located as a generic View and handed to ToolbarBinding.bind,
      // which resolves that layout's own children; the holder keeps the resulting binding, not the
      // raw view.
      View includeToolbar = ViewBindings.findChildViewById(rootView, id);
      if (includeToolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_includeToolbar = ToolbarBinding.bind(includeToolbar);

      id = 2131363130;
      MvlLabelEditText lastNameEnglishEdit = ViewBindings.findChildViewById(rootView, id);
      if (lastNameEnglishEdit == null) {
        break missingId;
      }

      id = 2131363439;
      MvlLabelEditText nameChinesEdit = ViewBindings.findChildViewById(rootView, id);
      if (nameChinesEdit == null) {
        break missingId;
      }

      id = 2131363744;
      TextView nricTitleTV = ViewBindings.findChildViewById(rootView, id);
      if (nricTitleTV == null) {
        break missingId;
      }

      id = 2131364039;
      // Found like any other child view; the binding sets no content on it.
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

      id = 2131364165;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = 2131364190;
      UploadImageButton selectNricFrontPictureBtn = ViewBindings.findChildViewById(rootView, id);
      if (selectNricFrontPictureBtn == null) {
        break missingId;
      }

      // wrapper is the root itself, taken by cast after all thirteen lookups; it is not searched
      // for, so no id is assigned for it.
      ConstraintLayout wrapper = (ConstraintLayout) rootView;

      // Reached only when every lookup returned non-null, which is what lets each field carry
      // @NonNull.
      return new RegistrationFormBinding((ConstraintLayout) rootView, appBarLayout, descLayout,
          firstNameEnglishEdit, hkidNumberEdit, binding_includeToolbar, lastNameEnglishEdit,
          nameChinesEdit, nricTitleTV, remarksView, sampleImageLayout, saveBtn, scrollView,
          selectNricFrontPictureBtn, wrapper);
    }
    // For example, if scrollView is absent, id equals the value set just before that lookup, and
    // its resource name becomes part of the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

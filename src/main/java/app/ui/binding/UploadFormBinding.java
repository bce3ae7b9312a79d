/*
 * Binds a form screen laid out under a ConstraintLayout root: an app bar, an included toolbar, a
 * scroll view, a Compose host, a button, a text view and two linear layouts. inflate builds the
 * tree and calls bind. bind finds eight children by id, wraps the toolbar child in its own
 * ToolbarBinding and reuses the root as wrapper. A missing child stops binding with a
 * NullPointerException naming its id, so a built instance has every public field set.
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

import io.cyvenor.tada.driver.R;
import io.cyvenor.tada.driver.ui.component.MvlAppBarLayout;
import io.cyvenor.tada.driver.ui.component.MvlPrimaryButton;

public final class UploadFormBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final MvlAppBarLayout appBarLayout;

  @NonNull
  public final LinearLayout descLayout;

  /**
   * Holds a nested binding rather than a View, built by passing the view found at include_toolbar
   * to ToolbarBinding.bind.
   */
  @NonNull
  public final ToolbarBinding includeToolbar;

  @NonNull
  public final NestedScrollView nestedScrollView;

  /**
   * A ComposeView that hosts Compose content inside this view tree. Binding only locates it;
   * nothing here sets its content.
   */
  @NonNull
  public final ComposeView remarksView;

  @NonNull
  public final MvlPrimaryButton saveBtn;

  @NonNull
  public final LinearLayout uploadBtnsLayout;

  @NonNull
  public final TextView uploadTypeTV;

  /**
   * The same instance as root: bind assigns the root view itself, so no id is read for it and
   * getRoot returns this object too.
   */
  @NonNull
  public final ConstraintLayout wrapper;

  private UploadFormBinding(@NonNull ConstraintLayout rootView, @NonNull MvlAppBarLayout appBarLayout,
      @NonNull LinearLayout descLayout, @NonNull ToolbarBinding includeToolbar,
      @NonNull NestedScrollView nestedScrollView, @NonNull ComposeView remarksView,
      @NonNull MvlPrimaryButton saveBtn, @NonNull LinearLayout uploadBtnsLayout,
      @NonNull TextView uploadTypeTV, @NonNull ConstraintLayout wrapper) {
    this.root = rootView;
    this.appBarLayout = appBarLayout;
    this.descLayout = descLayout;
    this.includeToolbar = includeToolbar;
    this.nestedScrollView = nestedScrollView;
    this.remarksView = remarksView;
    this.saveBtn = saveBtn;
    this.uploadBtnsLayout = uploadBtnsLayout;
    this.uploadTypeTV = uploadTypeTV;
    this.wrapper = wrapper;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static UploadFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UploadFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. attachToRoot stays false so bind receives the layout
    // root, and a non-null parent is required when attachToParent is true.
    View root = inflater.inflate(2131558547, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UploadFormBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.appBarLayout;
      MvlAppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.descLayout;
      LinearLayout descLayout = ViewBindings.findChildViewById(rootView, id);
      if (descLayout == null) {
        break missingId;
      }

      // Checked for null before ToolbarBinding.bind runs, so a missing include is reported here
      // under include_toolbar.
      id = R.id.include_toolbar;
      View includeToolbar = ViewBindings.findChildViewById(rootView, id);
      if (includeToolbar == null) {
        break missingId;
      }
      // Nothing here catches exceptions, so anything ToolbarBinding.bind throws propagates
      // unchanged and stops binding before nestedScrollView is looked up.
      ToolbarBinding binding_includeToolbar = ToolbarBinding.bind(includeToolbar);

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.remarksView;
      ComposeView remarksView = ViewBindings.findChildViewById(rootView, id);
      if (remarksView == null) {
        break missingId;
      }

      id = R.id.saveBtn;
      MvlPrimaryButton saveBtn = ViewBindings.findChildViewById(rootView, id);
      if (saveBtn == null) {
        break missingId;
      }

      id = R.id.uploadBtnsLayout;
      LinearLayout uploadBtnsLayout = ViewBindings.findChildViewById(rootView, id);
      if (uploadBtnsLayout == null) {
        break missingId;
      }

      id = R.id.uploadTypeTV;
      TextView uploadTypeTV = ViewBindings.findChildViewById(rootView, id);
      if (uploadTypeTV == null) {
        break missingId;
      }

      // Like wrapper's assignment, this reads no id and cannot break out; only a root of another
      // class would fail, with a ClassCastException.
      ConstraintLayout wrapper = (ConstraintLayout) rootView;

      // The root is passed twice, as root and as wrapper, and the nested toolbar binding goes in
      // place of the raw included view.
      return new UploadFormBinding((ConstraintLayout) rootView, appBarLayout, descLayout,
          binding_includeToolbar, nestedScrollView, remarksView, saveBtn, uploadBtnsLayout,
          uploadTypeTV, wrapper);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

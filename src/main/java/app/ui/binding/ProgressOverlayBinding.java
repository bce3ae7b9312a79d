/*
 * Gives typed access to six child views of a progress overlay layout and to its ConstraintLayout
 * root. inflate produces the root and hands it to bind, which finds each view by id in field order
 * and throws, naming the first id that is absent. The binding is built only when all six views are
 * present, so none of its fields is ever null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.CircularProgressIndicator;

import io.cyvenor.tada.driver.R;
import io.cyvenor.tada.driver.ui.custom.AutoResizingTextView;

/**
 * Immutable once built: every field is final and set only by the private constructor, which bind
 * alone calls.
 */
public final class ProgressOverlayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final AppCompatImageView infiniteProgressBar;

  @NonNull
  public final AutoResizingTextView progressAmountText;

  @NonNull
  public final CircularProgressIndicator progressBar;

  /**
   * A nested ConstraintLayout separate from the root; lookups search only the root's descendants,
   * so this id has to belong to a child view.
   */
  @NonNull
  public final ConstraintLayout progressLayout;

  @NonNull
  public final TextView progressTitleText;

  private ProgressOverlayBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView icon, @NonNull AppCompatImageView infiniteProgressBar,
      @NonNull AutoResizingTextView progressAmountText,
      @NonNull CircularProgressIndicator progressBar, @NonNull ConstraintLayout progressLayout,
      @NonNull TextView progressTitleText) {
    this.rootView = rootView;
    this.icon = icon;
    this.infiniteProgressBar = infiniteProgressBar;
    this.progressAmountText = progressAmountText;
    this.progressBar = progressBar;
    this.progressLayout = progressLayout;
    this.progressTitleText = progressTitleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Leaves the root unattached and without parent layout params; the caller is responsible for
   * adding it to a hierarchy.
   */
  @NonNull
  public static ProgressOverlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProgressOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that root is the layout's own root view; attaching, when
    // asked, is done by the next step.
    View root = inflater.inflate(2131558600, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgressOverlayBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so after a break it identifies the missing view.
    int id;
    missingId: {
      id = R.id.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // The resource id is spelled infinite_progress_bar while the field is infiniteProgressBar;
      // renaming either side means editing this lookup.
      id = R.id.infinite_progress_bar;
      AppCompatImageView infiniteProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (infiniteProgressBar == null) {
        break missingId;
      }

      id = R.id.progressAmountText;
      AutoResizingTextView progressAmountText = ViewBindings.findChildViewById(rootView, id);
      if (progressAmountText == null) {
        break missingId;
      }

      id = R.id.progressBar;
      CircularProgressIndicator progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progressLayout;
      ConstraintLayout progressLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressLayout == null) {
        break missingId;
      }

      id = R.id.progressTitleText;
      TextView progressTitleText = ViewBindings.findChildViewById(rootView, id);
      if (progressTitleText == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded; the cast throws ClassCastException if the
      // root is another layout type.
      return new ProgressOverlayBinding((ConstraintLayout) rootView, icon, infiniteProgressBar,
          progressAmountText, progressBar, progressLayout, progressTitleText);
    }
    // For example, if icon is found but infinite_progress_bar is not, id still holds
    // R.id.infinite_progress_bar and the message ends in ":id/infinite_progress_bar".
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so a caller must catch that type to handle a layout that
    // lacks one of these views.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

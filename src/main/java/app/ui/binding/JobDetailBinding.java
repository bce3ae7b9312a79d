/*
 * Gives typed access to fifteen views of a layout with a ConstraintLayout root whose descendants
 * include a CoordinatorLayout, an AppBarLayout, a CollapsingToolbarLayout, a RecyclerView, three
 * Buttons and an included toolbar. inflate builds the tree and hands its root to bind; bind can
 * also be called directly on an inflated root. bind resolves every child by resource id in one
 * fixed order, wrapping the included toolbar in a ToolbarBinding2, and returns an instance only
 * when all are present; otherwise it throws NullPointerException naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import io.cyvenor.tada.driver.R;

public final class JobDetailBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the root to ConstraintLayout, so a root of another type fails
   * with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout ButtonWrapperLayout;

  @NonNull
  public final ConstraintLayout JobCardButtonLayout;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * Typed as TextView, so only TextView members are reachable without a cast.
   */
  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbarLayout;

  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * Unlike the root, this coordinator is a descendant found by its own id, so it is a different
   * object from rootView.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  /**
   * Holds the nested binding for the included toolbar, not the included view.
   */
  @NonNull
  public final ToolbarBinding2 includeToolbar;

  @NonNull
  public final TextView itemCountText;

  @NonNull
  public final Button normalAcceptButton;

  @NonNull
  public final Button normalSkipButton;

  /**
   * Nothing here sets an adapter or layout manager; that configuration falls to the holder of this
   * binding.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Button sdAccepButton;

  @NonNull
  public final TextView titleText;

  private JobDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout ButtonWrapperLayout,
      @NonNull ConstraintLayout JobCardButtonLayout, @NonNull TextView amountText,
      @NonNull AppBarLayout appBarLayout, @NonNull TextView cancelButton,
      @NonNull CollapsingToolbarLayout collapsingToolbarLayout,
      @NonNull ConstraintLayout contentLayout, @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull ToolbarBinding2 includeToolbar, @NonNull TextView itemCountText,
      @NonNull Button normalAcceptButton, @NonNull Button normalSkipButton,
      @NonNull RecyclerView recyclerView, @NonNull Button sdAccepButton,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.ButtonWrapperLayout = ButtonWrapperLayout;
    this.JobCardButtonLayout = JobCardButtonLayout;
    this.amountText = amountText;
    this.appBarLayout = appBarLayout;
    this.cancelButton = cancelButton;
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.contentLayout = contentLayout;
    this.coordinatorLayout = coordinatorLayout;
    this.includeToolbar = includeToolbar;
    this.itemCountText = itemCountText;
    this.normalAcceptButton = normalAcceptButton;
    this.normalSkipButton = normalSkipButton;
    this.recyclerView = recyclerView;
    this.sdAccepButton = sdAccepButton;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JobDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no layout params from a container and no attachment; the caller adds
    // getRoot() to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JobDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent but attachToRoot false derives layout params from parent while the flag below
    // alone attaches; a true flag requires a non-null parent.
    View root = inflater.inflate(2131558456, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JobDetailBinding bind(@NonNull View rootView) {
    int id;
    // Each break leaves this block with id set to the view that was not found, skipping
    // construction and reaching the error path.
    missingId: {
      // Lookup order fixes which id is reported: if ButtonWrapperLayout and title_text were both
      // missing, only ButtonWrapperLayout would be named.
      id = R.id.ButtonWrapperLayout;
      ConstraintLayout ButtonWrapperLayout = ViewBindings.findChildViewById(rootView, id);
      if (ButtonWrapperLayout == null) {
        break missingId;
      }

      id = R.id.JobCardButtonLayout;
      ConstraintLayout JobCardButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (JobCardButtonLayout == null) {
        break missingId;
      }

      id = R.id.amount_text;
      TextView amountText = ViewBindings.findChildViewById(rootView, id);
      if (amountText == null) {
        break missingId;
      }

      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.cancel_button;
      TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.collapsingToolbarLayout;
      CollapsingToolbarLayout collapsingToolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbarLayout == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.coordinatorLayout;
      CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      // The include is looked up as a plain View so its absence is reported under include_toolbar;
      // only a found view is passed to ToolbarBinding2.bind.
      id = R.id.include_toolbar;
      View includeToolbar = ViewBindings.findChildViewById(rootView, id);
      if (includeToolbar == null) {
        break missingId;
      }
      ToolbarBinding2 binding_includeToolbar = ToolbarBinding2.bind(includeToolbar);

      id = R.id.item_count_text;
      TextView itemCountText = ViewBindings.findChildViewById(rootView, id);
      if (itemCountText == null) {
        break missingId;
      }

      id = R.id.normalAcceptButton;
      Button normalAcceptButton = ViewBindings.findChildViewById(rootView, id);
      if (normalAcceptButton == null) {
        break missingId;
      }

      id = R.id.normalSkipButton;
      Button normalSkipButton = ViewBindings.findChildViewById(rootView, id);
      if (normalSkipButton == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.sd_accep_button;
      Button sdAccepButton = ViewBindings.findChildViewById(rootView, id);
      if (sdAccepButton == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Many parameters share a type, among them three Buttons and several TextViews and
      // ConstraintLayouts, so this order must follow the constructor's exactly or views would be
      // swapped with no compile error.
      return new JobDetailBinding((ConstraintLayout) rootView, ButtonWrapperLayout,
          JobCardButtonLayout, amountText, appBarLayout, cancelButton, collapsingToolbarLayout,
          contentLayout, coordinatorLayout, binding_includeToolbar, itemCountText,
          normalAcceptButton, normalSkipButton, recyclerView, sdAccepButton, titleText);
    }
    // The failing id is turned back into its resource name so the message identifies the view by
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

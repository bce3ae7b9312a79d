/*
 * Gives typed access to nine views of a layout whose ConstraintLayout root has, among its
 * descendants, an AppBarLayout, a CollapsingToolbarLayout, a CoordinatorLayout, a RecyclerView and
 * an included toolbar. inflate builds the tree and hands its root to bind, which resolves each
 * child by id in a fixed order and builds the instance only when all are found, throwing
 * NullPointerException for the first one missing. The toolbar is exposed as a nested
 * ToolbarBinding2, and the root through getRoot.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class WarehouseListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbarLayout;

  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * Found by its own id among the root's descendants, so it is a separate object from rootView.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  /**
   * A nested binding over the included toolbar view rather than the view itself.
   */
  @NonNull
  public final ToolbarBinding2 includeToolbar;

  @NonNull
  public final TextView itemCountText;

  @NonNull
  public final TextView titleText;

  /**
   * No adapter or layout manager is set here; the holder of this binding configures the list.
   */
  @NonNull
  public final RecyclerView warehouseList;

  private WarehouseListBinding(@NonNull ConstraintLayout rootView, @NonNull TextView amountText,
      @NonNull AppBarLayout appBarLayout,
      @NonNull CollapsingToolbarLayout collapsingToolbarLayout,
      @NonNull ConstraintLayout contentLayout, @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull ToolbarBinding2 includeToolbar, @NonNull TextView itemCountText,
      @NonNull TextView titleText, @NonNull RecyclerView warehouseList) {
    this.rootView = rootView;
    this.amountText = amountText;
    this.appBarLayout = appBarLayout;
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.contentLayout = contentLayout;
    this.coordinatorLayout = coordinatorLayout;
    this.includeToolbar = includeToolbar;
    this.itemCountText = itemCountText;
    this.titleText = titleText;
    this.warehouseList = warehouseList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WarehouseListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is detached and the caller must attach getRoot()
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WarehouseListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false takes layout params from parent while
    // leaving attachment to the flag; a true flag needs a non-null parent.
    View root = inflater.inflate(2131558574, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WarehouseListBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out here with id still set to the view it sought.
    missingId: {
      // The fixed order decides what is reported: with amount_text and warehouse_list both absent,
      // the error names amount_text.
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

      // Looked up as a plain View first, so a missing include is reported as include_toolbar
      // before ToolbarBinding2.bind runs.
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

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.warehouse_list;
      RecyclerView warehouseList = ViewBindings.findChildViewById(rootView, id);
      if (warehouseList == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout here, so a root of another type throws
      // ClassCastException; argument order must match the constructor's since several parameters
      // share a type.
      return new WarehouseListBinding((ConstraintLayout) rootView, amountText, appBarLayout,
          collapsingToolbarLayout, contentLayout, coordinatorLayout, binding_includeToolbar,
          itemCountText, titleText, warehouseList);
    }
    // Resolves the numeric id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

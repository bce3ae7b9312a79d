/*
 * Binds the ride_summary screen: texts, dividers, two guidelines, a list, a Compose host, three
 * constraint Groups, and four included layouts wrapped in their own bindings for the toolbar,
 * mission detail, fare receipt and ride location. bind resolves seventeen ids in a fixed order and
 * passes each included view to its nested bind as soon as it is found. The root itself becomes
 * rootLayout. The first missing id aborts the whole bind with an exception that names it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.cyvenor.tada.driver.R;

public final class RideSummaryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView amountTitle;

  @NonNull
  public final TextView detailAmountText;

  @NonNull
  public final View detailDivider;

  /**
   * glEnd and glStart are ConstraintLayout guidelines, so they have no content, but they are still
   * required by bind.
   */
  @NonNull
  public final Guideline glEnd;

  @NonNull
  public final Guideline glStart;

  @NonNull
  public final ToolbarBinding includeToolbar;

  /**
   * A nested binding, not a view, created by MissionDetailBinding.bind on the view found under
   * missionDetailView.
   */
  @NonNull
  public final MissionDetailBinding missionDetailView;

  /**
   * A ConstraintLayout Group draws nothing itself. Setting its visibility applies to the views it
   * references in the XML.
   */
  @NonNull
  public final Group missionDetailViewGroup;

  /**
   * Hosts Jetpack Compose content inside this view tree. bind only finds it, and content has to be
   * set on it separately.
   */
  @NonNull
  public final ComposeView receiptComposeView;

  @NonNull
  public final View receiptInfoThick;

  /**
   * A FareReceiptBinding built from the receiptInfoView include. receiptInfoThick and
   * receiptInfoViewGroup are separate plain views.
   */
  @NonNull
  public final FareReceiptBinding receiptInfoView;

  @NonNull
  public final Group receiptInfoViewGroup;

  @NonNull
  public final RideLocationBinding rideDetailView;

  @NonNull
  public final Group rideDetailViewGroup;

  /**
   * The same object as getRoot returns, because bind assigns it from rootView by cast.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final RecyclerView rvContent;

  @NonNull
  public final TextView title;

  /**
   * Typed only as View, so any view class with id view2 satisfies bind.
   */
  @NonNull
  public final View view2;

  private RideSummaryBinding(@NonNull ConstraintLayout rootView, @NonNull TextView amountTitle,
      @NonNull TextView detailAmountText, @NonNull View detailDivider, @NonNull Guideline glEnd,
      @NonNull Guideline glStart, @NonNull ToolbarBinding includeToolbar,
      @NonNull MissionDetailBinding missionDetailView,
      @NonNull Group missionDetailViewGroup, @NonNull ComposeView receiptComposeView,
      @NonNull View receiptInfoThick, @NonNull FareReceiptBinding receiptInfoView,
      @NonNull Group receiptInfoViewGroup, @NonNull RideLocationBinding rideDetailView,
      @NonNull Group rideDetailViewGroup, @NonNull ConstraintLayout rootLayout,
      @NonNull RecyclerView rvContent, @NonNull TextView title, @NonNull View view2) {
    this.rootView = rootView;
    this.amountTitle = amountTitle;
    this.detailAmountText = detailAmountText;
    this.detailDivider = detailDivider;
    this.glEnd = glEnd;
    this.glStart = glStart;
    this.includeToolbar = includeToolbar;
    this.missionDetailView = missionDetailView;
    this.missionDetailViewGroup = missionDetailViewGroup;
    this.receiptComposeView = receiptComposeView;
    this.receiptInfoThick = receiptInfoThick;
    this.receiptInfoView = receiptInfoView;
    this.receiptInfoViewGroup = receiptInfoViewGroup;
    this.rideDetailView = rideDetailView;
    this.rideDetailViewGroup = rideDetailViewGroup;
    this.rootLayout = rootLayout;
    this.rvContent = rvContent;
    this.title = title;
    this.view2 = view2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RideSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RideSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only for layout params, and the explicit addView below
    // does the attaching.
    View root = inflater.inflate(R.layout.ride_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RideSummaryBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // The lookup order matters: if both amount_title and view2 are missing, only amount_title is
      // named, because the block breaks at the first failure.
      id = R.id.amount_title;
      TextView amountTitle = ViewBindings.findChildViewById(rootView, id);
      if (amountTitle == null) {
        break missingId;
      }

      id = R.id.detail_amount_text;
      TextView detailAmountText = ViewBindings.findChildViewById(rootView, id);
      if (detailAmountText == null) {
        break missingId;
      }

      id = R.id.detail_divider;
      View detailDivider = ViewBindings.findChildViewById(rootView, id);
      if (detailDivider == null) {
        break missingId;
      }

      id = R.id.gl_end;
      Guideline glEnd = ViewBindings.findChildViewById(rootView, id);
      if (glEnd == null) {
        break missingId;
      }

      id = R.id.gl_start;
      Guideline glStart = ViewBindings.findChildViewById(rootView, id);
      if (glStart == null) {
        break missingId;
      }

      id = R.id.includeToolbar;
      View includeToolbar = ViewBindings.findChildViewById(rootView, id);
      if (includeToolbar == null) {
        break missingId;
      }
      // The nested bind runs at once, so an exception from it escapes before missionDetailView and
      // later ids are checked.
      ToolbarBinding binding_includeToolbar = ToolbarBinding.bind(includeToolbar);

      id = R.id.missionDetailView;
      View missionDetailView = ViewBindings.findChildViewById(rootView, id);
      if (missionDetailView == null) {
        break missingId;
      }
      // Same pattern for each include: find the include's view by its id, then bind it with its
      // own binding class before moving to the next id.
      MissionDetailBinding binding_missionDetailView = MissionDetailBinding.bind(missionDetailView);

      id = R.id.missionDetailViewGroup;
      Group missionDetailViewGroup = ViewBindings.findChildViewById(rootView, id);
      if (missionDetailViewGroup == null) {
        break missingId;
      }

      id = R.id.receipt_compose_view;
      ComposeView receiptComposeView = ViewBindings.findChildViewById(rootView, id);
      if (receiptComposeView == null) {
        break missingId;
      }

      id = R.id.receiptInfoThick;
      View receiptInfoThick = ViewBindings.findChildViewById(rootView, id);
      if (receiptInfoThick == null) {
        break missingId;
      }

      id = R.id.receiptInfoView;
      View receiptInfoView = ViewBindings.findChildViewById(rootView, id);
      if (receiptInfoView == null) {
        break missingId;
      }
      FareReceiptBinding binding_receiptInfoView = FareReceiptBinding.bind(receiptInfoView);

      id = R.id.receiptInfoViewGroup;
      Group receiptInfoViewGroup = ViewBindings.findChildViewById(rootView, id);
      if (receiptInfoViewGroup == null) {
        break missingId;
      }

      id = R.id.rideDetailView;
      View rideDetailView = ViewBindings.findChildViewById(rootView, id);
      if (rideDetailView == null) {
        break missingId;
      }
      // The fourth and last nested binding. After this, only plain views and the root cast remain.
      RideLocationBinding binding_rideDetailView = RideLocationBinding.bind(rideDetailView);

      id = R.id.rideDetailViewGroup;
      Group rideDetailViewGroup = ViewBindings.findChildViewById(rootView, id);
      if (rideDetailViewGroup == null) {
        break missingId;
      }

      // Uses no id and cannot break. A root that is not a ConstraintLayout throws
      // ClassCastException here, before rvContent, title and view2 are checked.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.rvContent;
      RecyclerView rvContent = ViewBindings.findChildViewById(rootView, id);
      if (rvContent == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      // The four nested bindings are passed in place of their raw views, so the fields expose
      // binding objects for those includes.
      return new RideSummaryBinding((ConstraintLayout) rootView, amountTitle, detailAmountText,
          detailDivider, glEnd, glStart, binding_includeToolbar, binding_missionDetailView,
          missionDetailViewGroup, receiptComposeView, receiptInfoThick, binding_receiptInfoView,
          receiptInfoViewGroup, binding_rideDetailView, rideDetailViewGroup, rootLayout, rvContent,
          title, view2);
    }
    // id holds the id of the first lookup that returned null, converted to its resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the filter_popup layout by checking fourteen ids in a fixed order, each a required
 * descendant of the ConstraintLayout root. The found views and the cast root go to the private
 * constructor in that same order. Both inflate overloads end in bind, so every binding holds a
 * full set of non-null views. getRoot returns the root with the narrowed ConstraintLayout type, so
 * callers need no cast. A missing view is reported only through the exception at the end of bind.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FilterPopupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btApply;

  @NonNull
  public final ImageView btClose;

  @NonNull
  public final RecyclerView dateFilter;

  @NonNull
  public final TextView filterDateTitleText;

  @NonNull
  public final TextView filterStatusTitleText;

  @NonNull
  public final TextView filterTitleText;

  @NonNull
  public final Guideline glCenter;

  /**
   * A ConstraintLayout Group: changing its visibility applies to every view it references, and
   * those references are declared in the layout rather than here.
   */
  @NonNull
  public final Group groupCustomDate;

  @NonNull
  public final ConstraintLayout outsideLayout;

  @NonNull
  public final ConstraintLayout popupLayout;

  @NonNull
  public final TextView resetText;

  @NonNull
  public final RecyclerView statusFilter;

  @NonNull
  public final TextView tvDateFrom;

  @NonNull
  public final TextView tvDateTo;

  private FilterPopupBinding(@NonNull ConstraintLayout rootView, @NonNull Button btApply,
      @NonNull ImageView btClose, @NonNull RecyclerView dateFilter,
      @NonNull TextView filterDateTitleText, @NonNull TextView filterStatusTitleText,
      @NonNull TextView filterTitleText, @NonNull Guideline glCenter,
      @NonNull Group groupCustomDate, @NonNull ConstraintLayout outsideLayout,
      @NonNull ConstraintLayout popupLayout, @NonNull TextView resetText,
      @NonNull RecyclerView statusFilter, @NonNull TextView tvDateFrom,
      @NonNull TextView tvDateTo) {
    this.rootView = rootView;
    this.btApply = btApply;
    this.btClose = btClose;
    this.dateFilter = dateFilter;
    this.filterDateTitleText = filterDateTitleText;
    this.filterStatusTitleText = filterStatusTitleText;
    this.filterTitleText = filterTitleText;
    this.glCenter = glCenter;
    this.groupCustomDate = groupCustomDate;
    this.outsideLayout = outsideLayout;
    this.popupLayout = popupLayout;
    this.resetText = resetText;
    this.statusFilter = statusFilter;
    this.tvDateFrom = tvDateFrom;
    this.tvDateTo = tvDateTo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterPopupBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a parent and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here. The root is added to parent below only when asked, and
    // either way the result goes through bind.
    View root = inflater.inflate(R.layout.filter_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup searches the root's descendants with ViewBindings.findChildViewById, so the root
   * itself is never a match. The order of checks decides which id is reported when several are
   * missing: with both bt_close and tv_date_to absent, the block breaks at bt_close and the
   * message names it.
   */
  @NonNull
  public static FilterPopupBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    missingId: {
      id = R.id.bt_apply;
      Button btApply = ViewBindings.findChildViewById(rootView, id);
      if (btApply == null) {
        break missingId;
      }

      id = R.id.bt_close;
      ImageView btClose = ViewBindings.findChildViewById(rootView, id);
      if (btClose == null) {
        break missingId;
      }

      id = R.id.date_filter;
      RecyclerView dateFilter = ViewBindings.findChildViewById(rootView, id);
      if (dateFilter == null) {
        break missingId;
      }

      id = R.id.filter_date_title_text;
      TextView filterDateTitleText = ViewBindings.findChildViewById(rootView, id);
      if (filterDateTitleText == null) {
        break missingId;
      }

      id = R.id.filter_status_title_text;
      TextView filterStatusTitleText = ViewBindings.findChildViewById(rootView, id);
      if (filterStatusTitleText == null) {
        break missingId;
      }

      id = R.id.filter_title_text;
      TextView filterTitleText = ViewBindings.findChildViewById(rootView, id);
      if (filterTitleText == null) {
        break missingId;
      }

      id = R.id.glCenter;
      // A Guideline counts as a view for lookup, so a missing one fails bind just like a missing
      // button.
      Guideline glCenter = ViewBindings.findChildViewById(rootView, id);
      if (glCenter == null) {
        break missingId;
      }

      id = R.id.group_custom_date;
      Group groupCustomDate = ViewBindings.findChildViewById(rootView, id);
      if (groupCustomDate == null) {
        break missingId;
      }

      id = R.id.outsideLayout;
      ConstraintLayout outsideLayout = ViewBindings.findChildViewById(rootView, id);
      if (outsideLayout == null) {
        break missingId;
      }

      id = R.id.popupLayout;
      ConstraintLayout popupLayout = ViewBindings.findChildViewById(rootView, id);
      if (popupLayout == null) {
        break missingId;
      }

      id = R.id.resetText;
      TextView resetText = ViewBindings.findChildViewById(rootView, id);
      if (resetText == null) {
        break missingId;
      }

      id = R.id.status_filter;
      RecyclerView statusFilter = ViewBindings.findChildViewById(rootView, id);
      if (statusFilter == null) {
        break missingId;
      }

      id = R.id.tv_date_from;
      TextView tvDateFrom = ViewBindings.findChildViewById(rootView, id);
      if (tvDateFrom == null) {
        break missingId;
      }

      id = R.id.tv_date_to;
      TextView tvDateTo = ViewBindings.findChildViewById(rootView, id);
      if (tvDateTo == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, which matches field order. Swapping
      // two same-typed ones, such as the title TextViews, would still compile but bind the wrong
      // views.
      return new FilterPopupBinding((ConstraintLayout) rootView, btApply, btClose, dateFilter,
          filterDateTitleText, filterStatusTitleText, filterTitleText, glCenter, groupCustomDate,
          outsideLayout, popupLayout, resetText, statusFilter, tvDateFrom, tvDateTo);
    }
    // Reached only after a break, when id still holds the id that failed; getResourceName turns it
    // into the package:id/entry form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

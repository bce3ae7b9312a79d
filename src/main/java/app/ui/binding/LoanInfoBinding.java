/*
 * Gives typed, non-null references to every view in the loan_info layout, including a nested
 * ToolbarBinding for the included toolbar, so screen code can reach them without ID lookups. Both
 * inflate overloads inflate the layout and hand the root to bind, which is the only place
 * instances are made. bind checks thirty-two IDs in a fixed order and wraps the toolbar view in
 * its own binding. It then either returns a binding with every field set or throws for the first
 * ID it could not find. The root must be a ConstraintLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.cyvenor.tada.driver.R;

/**
 * It represents a layout file at res/layout/loan_info.xml.
 * <p>
 * Provides access to all views in that layout by their ID.
 *
 * @see LoanInfoBinding#bind(View)
 * @see LoanInfoBinding#getRoot()
 * @see LoanInfoBinding#inflate(LayoutInflater)
 * @see LoanInfoBinding#inflate(LayoutInflater, ViewGroup, boolean)
 */
public final class LoanInfoBinding implements ViewBinding {
  /**
   * The layout root, returned by getRoot. rootLayout below refers to the same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Fields are public and final and are assigned once in the constructor, so a binding always
   * points at the views of the one tree it was bound to. Binding the same layout again produces a
   * separate object.
   */
  @NonNull
  public final AppCompatImageView btnRepayDropDown;

  @NonNull
  public final ScrollView container;

  /**
   * dividerLoanInfo1, dividerLoanInfo2 and the other fields typed as plain View expose only View
   * methods. bind does not check them for a more specific class.
   */
  @NonNull
  public final View dividerLoanInfo1;

  @NonNull
  public final View dividerLoanInfo2;

  /**
   * Guidelines are ConstraintLayout helpers that are not drawn. Other views are constrained
   * against their position, so moving one at run time shifts the views tied to it.
   */
  @NonNull
  public final Guideline glEnd;

  @NonNull
  public final Guideline glStart;

  /**
   * A ConstraintLayout Group: changing its visibility or elevation applies to every view it
   * references in the layout. Toggling it can therefore override visibility set directly on those
   * views.
   */
  @NonNull
  public final Group groupHideText;

  /**
   * A nested binding rather than a View. bind builds it from the view found under include_toolbar,
   * so the toolbar's own views are reached through this object's fields.
   */
  @NonNull
  public final ToolbarBinding includeToolbar;

  @NonNull
  public final View loanInfoThick;

  @NonNull
  public final View progressPaidAmount;

  @NonNull
  public final LinearLayout progressTotalLoanedAmount;

  @NonNull
  public final View rePaidAmountDivider;

  /**
   * Not looked up by ID. bind fills it by casting the root view, so rootLayout and getRoot always
   * return the same view.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final RecyclerView rvLoanInfo;

  @NonNull
  public final View totalLoanAmountThick;

  @NonNull
  public final AppCompatTextView tvAmountToBeRepaid;

  @NonNull
  public final AppCompatTextView tvDueDate;

  @NonNull
  public final AppCompatTextView tvHideText1;

  @NonNull
  public final AppCompatTextView tvHideText2;

  @NonNull
  public final AppCompatTextView tvIncludingOverdue;

  @NonNull
  public final AppCompatTextView tvLoanDescription;

  @NonNull
  public final AppCompatTextView tvRemainDate;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView tvTitleAmountToBeRepaid;

  @NonNull
  public final AppCompatTextView tvTitleDueDate;

  @NonNull
  public final AppCompatTextView tvTitleLoanInfo;

  @NonNull
  public final AppCompatTextView tvTitleTotalLoaned;

  @NonNull
  public final AppCompatTextView tvTitleTotalLoanedAmount;

  @NonNull
  public final AppCompatTextView tvTitleTotalPaid;

  @NonNull
  public final AppCompatTextView tvTotalLoanedAmount;

  @NonNull
  public final AppCompatTextView tvTotalPaidAmount;

  @NonNull
  public final View viewTotalLoanedIcon;

  @NonNull
  public final View viewTotalPaidIcon;

  /**
   * Private, so only bind can build an instance. Arguments are taken in the same order bind passes
   * them, and two of the same type swapped here would compile without complaint, so the
   * assignments must stay matched by name.
   */
  private LoanInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView btnRepayDropDown, @NonNull ScrollView container,
      @NonNull View dividerLoanInfo1, @NonNull View dividerLoanInfo2, @NonNull Guideline glEnd,
      @NonNull Guideline glStart, @NonNull Group groupHideText,
      @NonNull ToolbarBinding includeToolbar, @NonNull View loanInfoThick,
      @NonNull View progressPaidAmount, @NonNull LinearLayout progressTotalLoanedAmount,
      @NonNull View rePaidAmountDivider, @NonNull ConstraintLayout rootLayout,
      @NonNull RecyclerView rvLoanInfo, @NonNull View totalLoanAmountThick,
      @NonNull AppCompatTextView tvAmountToBeRepaid, @NonNull AppCompatTextView tvDueDate,
      @NonNull AppCompatTextView tvHideText1, @NonNull AppCompatTextView tvHideText2,
      @NonNull AppCompatTextView tvIncludingOverdue, @NonNull AppCompatTextView tvLoanDescription,
      @NonNull AppCompatTextView tvRemainDate, @NonNull AppCompatTextView tvTitle,
      @NonNull AppCompatTextView tvTitleAmountToBeRepaid,
      @NonNull AppCompatTextView tvTitleDueDate, @NonNull AppCompatTextView tvTitleLoanInfo,
      @NonNull AppCompatTextView tvTitleTotalLoaned,
      @NonNull AppCompatTextView tvTitleTotalLoanedAmount,
      @NonNull AppCompatTextView tvTitleTotalPaid,
      @NonNull AppCompatTextView tvTotalLoanedAmount, @NonNull AppCompatTextView tvTotalPaidAmount,
      @NonNull View viewTotalLoanedIcon, @NonNull View viewTotalPaidIcon) {
    this.rootView = rootView;
    this.btnRepayDropDown = btnRepayDropDown;
    this.container = container;
    this.dividerLoanInfo1 = dividerLoanInfo1;
    this.dividerLoanInfo2 = dividerLoanInfo2;
    this.glEnd = glEnd;
    this.glStart = glStart;
    this.groupHideText = groupHideText;
    this.includeToolbar = includeToolbar;
    this.loanInfoThick = loanInfoThick;
    this.progressPaidAmount = progressPaidAmount;
    this.progressTotalLoanedAmount = progressTotalLoanedAmount;
    this.rePaidAmountDivider = rePaidAmountDivider;
    this.rootLayout = rootLayout;
    this.rvLoanInfo = rvLoanInfo;
    this.totalLoanAmountThick = totalLoanAmountThick;
    this.tvAmountToBeRepaid = tvAmountToBeRepaid;
    this.tvDueDate = tvDueDate;
    this.tvHideText1 = tvHideText1;
    this.tvHideText2 = tvHideText2;
    this.tvIncludingOverdue = tvIncludingOverdue;
    this.tvLoanDescription = tvLoanDescription;
    this.tvRemainDate = tvRemainDate;
    this.tvTitle = tvTitle;
    this.tvTitleAmountToBeRepaid = tvTitleAmountToBeRepaid;
    this.tvTitleDueDate = tvTitleDueDate;
    this.tvTitleLoanInfo = tvTitleLoanInfo;
    this.tvTitleTotalLoaned = tvTitleTotalLoaned;
    this.tvTitleTotalLoanedAmount = tvTitleTotalLoanedAmount;
    this.tvTitleTotalPaid = tvTitleTotalPaid;
    this.tvTotalLoanedAmount = tvTotalLoanedAmount;
    this.tvTotalPaidAmount = tvTotalPaidAmount;
    this.viewTotalLoanedIcon = viewTotalLoanedIcon;
    this.viewTotalPaidIcon = viewTotalPaidIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoanInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no parent layout params are applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoanInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater so the returned view is the layout root, not the parent, and
    // attaching happens below. When attachToParent is true, parent must be non-null because
    // addView is called on it.
    View root = inflater.inflate(R.layout.loan_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoanInfoBinding bind(@NonNull View rootView) {
    // id is written before each lookup, so a null result followed by the break leaves id holding
    // the missing ID for the message below. Each lookup result is cast to its declared type on
    // assignment. A view of a different class under one of these IDs therefore fails with
    // ClassCastException rather than being reported as missing.
    int id;
    missingId: {
      id = R.id.btn_repay_drop_down;
      AppCompatImageView btnRepayDropDown = ViewBindings.findChildViewById(rootView, id);
      if (btnRepayDropDown == null) {
        break missingId;
      }

      id = R.id.container;
      ScrollView container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.divider_loan_info1;
      View dividerLoanInfo1 = ViewBindings.findChildViewById(rootView, id);
      if (dividerLoanInfo1 == null) {
        break missingId;
      }

      id = R.id.divider_loan_info2;
      View dividerLoanInfo2 = ViewBindings.findChildViewById(rootView, id);
      if (dividerLoanInfo2 == null) {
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

      id = R.id.group_hide_text;
      Group groupHideText = ViewBindings.findChildViewById(rootView, id);
      if (groupHideText == null) {
        break missingId;
      }

      // The included toolbar is first found as a plain View, then wrapped by ToolbarBinding.bind.
      // Any exception thrown while binding it passes straight out of this method, before the later
      // IDs are checked.
      id = R.id.include_toolbar;
      View includeToolbar = ViewBindings.findChildViewById(rootView, id);
      if (includeToolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_includeToolbar = ToolbarBinding.bind(includeToolbar);

      id = R.id.loan_info_thick;
      View loanInfoThick = ViewBindings.findChildViewById(rootView, id);
      if (loanInfoThick == null) {
        break missingId;
      }

      id = R.id.progress_paid_amount;
      View progressPaidAmount = ViewBindings.findChildViewById(rootView, id);
      if (progressPaidAmount == null) {
        break missingId;
      }

      id = R.id.progress_total_loaned_amount;
      LinearLayout progressTotalLoanedAmount = ViewBindings.findChildViewById(rootView, id);
      if (progressTotalLoanedAmount == null) {
        break missingId;
      }

      id = R.id.re_paid_amount_divider;
      View rePaidAmountDivider = ViewBindings.findChildViewById(rootView, id);
      if (rePaidAmountDivider == null) {
        break missingId;
      }

      // No lookup here: the root itself fills rootLayout, so this step never takes the missing-ID
      // path. A root of another type fails with ClassCastException.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      // The checks stop at the first miss. For example, if every view up to re_paid_amount_divider
      // is present but rv_loan_info is not, id ends as R.id.rv_loan_info and the twenty later IDs
      // are never tried.
      id = R.id.rv_loan_info;
      RecyclerView rvLoanInfo = ViewBindings.findChildViewById(rootView, id);
      if (rvLoanInfo == null) {
        break missingId;
      }

      id = R.id.total_loan_amount_thick;
      View totalLoanAmountThick = ViewBindings.findChildViewById(rootView, id);
      if (totalLoanAmountThick == null) {
        break missingId;
      }

      id = R.id.tv_amount_to_be_repaid;
      AppCompatTextView tvAmountToBeRepaid = ViewBindings.findChildViewById(rootView, id);
      if (tvAmountToBeRepaid == null) {
        break missingId;
      }

      id = R.id.tv_due_date;
      AppCompatTextView tvDueDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDueDate == null) {
        break missingId;
      }

      id = R.id.tv_hide_text1;
      AppCompatTextView tvHideText1 = ViewBindings.findChildViewById(rootView, id);
      if (tvHideText1 == null) {
        break missingId;
      }

      id = R.id.tv_hide_text2;
      AppCompatTextView tvHideText2 = ViewBindings.findChildViewById(rootView, id);
      if (tvHideText2 == null) {
        break missingId;
      }

      id = R.id.tv_including_overdue;
      AppCompatTextView tvIncludingOverdue = ViewBindings.findChildViewById(rootView, id);
      if (tvIncludingOverdue == null) {
        break missingId;
      }

      id = R.id.tv_loan_description;
      AppCompatTextView tvLoanDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvLoanDescription == null) {
        break missingId;
      }

      id = R.id.tv_remain_date;
      AppCompatTextView tvRemainDate = ViewBindings.findChildViewById(rootView, id);
      if (tvRemainDate == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_title_amount_to_be_repaid;
      AppCompatTextView tvTitleAmountToBeRepaid = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleAmountToBeRepaid == null) {
        break missingId;
      }

      id = R.id.tv_title_due_date;
      AppCompatTextView tvTitleDueDate = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleDueDate == null) {
        break missingId;
      }

      id = R.id.tv_title_loan_info;
      AppCompatTextView tvTitleLoanInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleLoanInfo == null) {
        break missingId;
      }

      id = R.id.tv_title_total_loaned;
      AppCompatTextView tvTitleTotalLoaned = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleTotalLoaned == null) {
        break missingId;
      }

      id = R.id.tv_title_total_loaned_amount;
      AppCompatTextView tvTitleTotalLoanedAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleTotalLoanedAmount == null) {
        break missingId;
      }

      id = R.id.tv_title_total_paid;
      AppCompatTextView tvTitleTotalPaid = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleTotalPaid == null) {
        break missingId;
      }

      id = R.id.tv_total_loaned_amount;
      AppCompatTextView tvTotalLoanedAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalLoanedAmount == null) {
        break missingId;
      }

      id = R.id.tv_total_paid_amount;
      AppCompatTextView tvTotalPaidAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPaidAmount == null) {
        break missingId;
      }

      id = R.id.view_total_loaned_icon;
      View viewTotalLoanedIcon = ViewBindings.findChildViewById(rootView, id);
      if (viewTotalLoanedIcon == null) {
        break missingId;
      }

      id = R.id.view_total_paid_icon;
      View viewTotalPaidIcon = ViewBindings.findChildViewById(rootView, id);
      if (viewTotalPaidIcon == null) {
        break missingId;
      }

      // Reached only after all thirty-two lookups succeeded, so every argument is non-null.
      // binding_includeToolbar is passed in place of the raw toolbar view.
      return new LoanInfoBinding((ConstraintLayout) rootView, btnRepayDropDown, container,
          dividerLoanInfo1, dividerLoanInfo2, glEnd, glStart, groupHideText, binding_includeToolbar,
          loanInfoThick, progressPaidAmount, progressTotalLoanedAmount, rePaidAmountDivider,
          rootLayout, rvLoanInfo, totalLoanAmountThick, tvAmountToBeRepaid, tvDueDate, tvHideText1,
          tvHideText2, tvIncludingOverdue, tvLoanDescription, tvRemainDate, tvTitle,
          tvTitleAmountToBeRepaid, tvTitleDueDate, tvTitleLoanInfo, tvTitleTotalLoaned,
          tvTitleTotalLoanedAmount, tvTitleTotalPaid, tvTotalLoanedAmount, tvTotalPaidAmount,
          viewTotalLoanedIcon, viewTotalPaidIcon);
    }
    // Reached only through a break. getResourceName gives the full name, of the form
    // package:id/rv_loan_info, for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

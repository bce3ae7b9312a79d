/*
 * Looks up every named view of the wallet_loan_screen layout once and holds each in a public final
 * field, so screen code can read them without searching again. Callers either inflate the layout
 * through one of the two inflate methods or hand an already inflated root to bind, and both paths
 * end in bind. bind checks each id in a fixed order inside a labeled block. On the first id it
 * cannot find, it leaves the block and throws with that id's resource name, so an instance exists
 * only when every view was found. The one nested layout is wrapped in its own binding type before
 * the private constructor stores all references.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import io.cyvenor.tada.driver.R;
import io.cyvenor.tada.driver.ui.component.MvlPrimaryButton;

/**
 * Implementing ViewBinding makes getRoot the view that a fragment or activity hands to the
 * framework. The other fields point into that root's view tree and are never reassigned, so a
 * fresh set of references needs a new inflate or bind.
 */
public final class WalletLoanScreenBinding implements ViewBinding {
  /**
   * Kept private and typed as ConstraintLayout because bind casts the root to that type. A layout
   * whose top element is some other class fails in bind with a ClassCastException before this
   * field is ever set.
   */
  @NonNull
  private final ConstraintLayout rootView;
  
  @NonNull
  public final AppCompatImageView alertDisabledCashoutImage;

  @NonNull
  public final ConstraintLayout alertDisabledCashoutLayout;

  @NonNull
  public final TextView alertDisabledCashoutText;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final ConstraintLayout blockedView;

  /**
   * Found under the id btn_wallet_transfer. Most other fields here share their id's spelling, but
   * this one does not, so searching the layout for the field's own name finds nothing.
   */
  @NonNull
  public final MvlPrimaryButton btnWalletTransfer;

  @NonNull
  public final Button btnWalletTransferOnlyDisabled;

  @NonNull
  public final TextView cashoutCountText;

  /**
   * Typed as AppCompat classes, unlike the plain ImageView and TextView fields around them. The
   * view found at each of these ids must be that class or a subclass for its assignment in bind to
   * succeed.
   */
  @NonNull
  public final AppCompatImageView cashoutGuideCloseButton;

  @NonNull
  public final ConstraintLayout cashoutGuideContainer;

  @NonNull
  public final AppCompatImageView cashoutGuideImage;

  @NonNull
  public final AppCompatTextView cashoutGuideText;

  @NonNull
  public final ConstraintLayout clWalletContainer;

  @NonNull
  public final ConstraintLayout clWalletTopUp;

  /**
   * A ComposeView hosts Jetpack Compose content inside this view hierarchy. The binding only holds
   * the reference, and any content must be set on it by the caller.
   */
  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final TextView dragTitleText;

  @NonNull
  public final LinearLayout dragView;

  @NonNull
  public final ConstraintLayout eTukTukLoanView;

  /**
   * glEnd and glStart are ConstraintLayout Guideline helpers that position constrained views but
   * draw nothing. They are exposed here like any other view that has an id.
   */
  @NonNull
  public final Guideline glEnd;

  @NonNull
  public final Guideline glStart;

  @NonNull
  public final TextView globalLiabilityAmount;

  @NonNull
  public final ImageView imagePlus;

  @NonNull
  public final ImageView imgWalletArrowUp;

  @NonNull
  public final ImageView imgWalletFilter;

  @NonNull
  public final TextView irasDesc;

  @NonNull
  public final LinearLayout irasDescLayout;

  @NonNull
  public final ConstraintLayout irasLayout;

  @NonNull
  public final TextView irasTitle;

  @NonNull
  public final ImageView irasTooltipButton;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivStatusIc;

  @NonNull
  public final ImageView liabilityBreakdownButton;

  @NonNull
  public final ImageView liabilityHelpButton;

  @NonNull
  public final MvlPrimaryButton liabilityPayButton;

  @NonNull
  public final TextView liabilityTitleText;

  @NonNull
  public final ConstraintLayout liabilityView;

  @NonNull
  public final LinearLayout llStatusBadge;

  /**
   * Holds a nested binding rather than a view. bind finds the view under the id
   * llWalletHistoryEmpty and passes it to EmptyRecordBinding.bind, so the views beneath it are
   * reached through this object.
   */
  @NonNull
  public final EmptyRecordBinding llWalletHistoryEmpty;

  @NonNull
  public final ConstraintLayout llWalletNumberContainer;

  @NonNull
  public final ImageView loanHelpButton;

  @NonNull
  public final TextView loanLayoutLayoutTitleText;

  @NonNull
  public final TextView localLiabilityAmount;

  @NonNull
  public final TextView rePaidText;

  @NonNull
  public final TextView rePaidTitleText;

  /**
   * rvBalanceInfo and walletHistoryList are stored without any adapter or layout manager being set
   * here. Configuring them is left entirely to the caller.
   */
  @NonNull
  public final RecyclerView rvBalanceInfo;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView sideMenuButton;

  /**
   * Comes from the SlidingUpPanelLayout library rather than the framework or AndroidX classes the
   * other fields use. The same type-matching rule applies to it in bind.
   */
  @NonNull
  public final SlidingUpPanelLayout slidingLayout;

  @NonNull
  public final TextView startPrefillingButton;

  @NonNull
  public final ImageView statusHelpButton;

  @NonNull
  public final TextView statusTitleText;

  @NonNull
  public final TextView topupText;

  @NonNull
  public final TextView totalAmountTitleText;

  @NonNull
  public final ConstraintLayout totalAmountView;

  @NonNull
  public final TextView tvStatusTitle;

  @NonNull
  public final TextView tvWTotalAmount;

  @NonNull
  public final TextView tvWTotalGlobalAmount;

  @NonNull
  public final TextView tvWalletIDNumber;

  @NonNull
  public final TextView tvWalletIDNumberTitle;

  @NonNull
  public final TextView tvWalletTitle;

  @NonNull
  public final RecyclerView walletHistoryList;

  @NonNull
  public final TextView withDrawerLimitText;

  @NonNull
  public final TextView withDrawerLimitTitleText;

  @NonNull
  public final ConstraintLayout wrapper;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null; the constructor does no checks of its own and only stores each reference in the field of
   * the same name. The parameter order must stay in step with the call in bind. Many neighbouring
   * parameters share a type, such as the long runs of TextView, so a swap would compile yet bind
   * the wrong view.
   */
  private WalletLoanScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView alertDisabledCashoutImage,
      @NonNull ConstraintLayout alertDisabledCashoutLayout,
      @NonNull TextView alertDisabledCashoutText, @NonNull ImageButton backButton,
      @NonNull ConstraintLayout blockedView, @NonNull MvlPrimaryButton btnWalletTransfer,
      @NonNull Button btnWalletTransferOnlyDisabled, @NonNull TextView cashoutCountText,
      @NonNull AppCompatImageView cashoutGuideCloseButton,
      @NonNull ConstraintLayout cashoutGuideContainer, @NonNull AppCompatImageView cashoutGuideImage,
      @NonNull AppCompatTextView cashoutGuideText, @NonNull ConstraintLayout clWalletContainer,
      @NonNull ConstraintLayout clWalletTopUp, @NonNull ComposeView composeView,
      @NonNull TextView dragTitleText, @NonNull LinearLayout dragView,
      @NonNull ConstraintLayout eTukTukLoanView, @NonNull Guideline glEnd,
      @NonNull Guideline glStart, @NonNull TextView globalLiabilityAmount,
      @NonNull ImageView imagePlus, @NonNull ImageView imgWalletArrowUp,
      @NonNull ImageView imgWalletFilter, @NonNull TextView irasDesc,
      @NonNull LinearLayout irasDescLayout, @NonNull ConstraintLayout irasLayout,
      @NonNull TextView irasTitle, @NonNull ImageView irasTooltipButton, @NonNull ImageView ivArrow,
      @NonNull ImageView ivStatusIc, @NonNull ImageView liabilityBreakdownButton,
      @NonNull ImageView liabilityHelpButton, @NonNull MvlPrimaryButton liabilityPayButton,
      @NonNull TextView liabilityTitleText, @NonNull ConstraintLayout liabilityView,
      @NonNull LinearLayout llStatusBadge, @NonNull EmptyRecordBinding llWalletHistoryEmpty,
      @NonNull ConstraintLayout llWalletNumberContainer, @NonNull ImageView loanHelpButton,
      @NonNull TextView loanLayoutLayoutTitleText, @NonNull TextView localLiabilityAmount,
      @NonNull TextView rePaidText, @NonNull TextView rePaidTitleText,
      @NonNull RecyclerView rvBalanceInfo, @NonNull ScrollView scrollView,
      @NonNull TextView sideMenuButton, @NonNull SlidingUpPanelLayout slidingLayout,
      @NonNull TextView startPrefillingButton, @NonNull ImageView statusHelpButton,
      @NonNull TextView statusTitleText, @NonNull TextView topupText,
      @NonNull TextView totalAmountTitleText, @NonNull ConstraintLayout totalAmountView,
      @NonNull TextView tvStatusTitle, @NonNull TextView tvWTotalAmount,
      @NonNull TextView tvWTotalGlobalAmount, @NonNull TextView tvWalletIDNumber,
      @NonNull TextView tvWalletIDNumberTitle, @NonNull TextView tvWalletTitle,
      @NonNull RecyclerView walletHistoryList, @NonNull TextView withDrawerLimitText,
      @NonNull TextView withDrawerLimitTitleText, @NonNull ConstraintLayout wrapper) {
    // rootView is the only reference kept private, and getRoot exposes it.
    this.rootView = rootView;
    this.alertDisabledCashoutImage = alertDisabledCashoutImage;
    this.alertDisabledCashoutLayout = alertDisabledCashoutLayout;
    this.alertDisabledCashoutText = alertDisabledCashoutText;
    this.backButton = backButton;
    this.blockedView = blockedView;
    this.btnWalletTransfer = btnWalletTransfer;
    this.btnWalletTransferOnlyDisabled = btnWalletTransferOnlyDisabled;
    this.cashoutCountText = cashoutCountText;
    this.cashoutGuideCloseButton = cashoutGuideCloseButton;
    this.cashoutGuideContainer = cashoutGuideContainer;
    this.cashoutGuideImage = cashoutGuideImage;
    this.cashoutGuideText = cashoutGuideText;
    this.clWalletContainer = clWalletContainer;
    this.clWalletTopUp = clWalletTopUp;
    this.composeView = composeView;
    this.dragTitleText = dragTitleText;
    this.dragView = dragView;
    this.eTukTukLoanView = eTukTukLoanView;
    this.glEnd = glEnd;
    this.glStart = glStart;
    this.globalLiabilityAmount = globalLiabilityAmount;
    this.imagePlus = imagePlus;
    this.imgWalletArrowUp = imgWalletArrowUp;
    this.imgWalletFilter = imgWalletFilter;
    this.irasDesc = irasDesc;
    this.irasDescLayout = irasDescLayout;
    this.irasLayout = irasLayout;
    this.irasTitle = irasTitle;
    this.irasTooltipButton = irasTooltipButton;
    this.ivArrow = ivArrow;
    this.ivStatusIc = ivStatusIc;
    this.liabilityBreakdownButton = liabilityBreakdownButton;
    this.liabilityHelpButton = liabilityHelpButton;
    this.liabilityPayButton = liabilityPayButton;
    this.liabilityTitleText = liabilityTitleText;
    this.liabilityView = liabilityView;
    this.llStatusBadge = llStatusBadge;
    this.llWalletHistoryEmpty = llWalletHistoryEmpty;
    this.llWalletNumberContainer = llWalletNumberContainer;
    this.loanHelpButton = loanHelpButton;
    this.loanLayoutLayoutTitleText = loanLayoutLayoutTitleText;
    this.localLiabilityAmount = localLiabilityAmount;
    this.rePaidText = rePaidText;
    this.rePaidTitleText = rePaidTitleText;
    this.rvBalanceInfo = rvBalanceInfo;
    this.scrollView = scrollView;
    this.sideMenuButton = sideMenuButton;
    this.slidingLayout = slidingLayout;
    this.startPrefillingButton = startPrefillingButton;
    this.statusHelpButton = statusHelpButton;
    this.statusTitleText = statusTitleText;
    this.topupText = topupText;
    this.totalAmountTitleText = totalAmountTitleText;
    this.totalAmountView = totalAmountView;
    this.tvStatusTitle = tvStatusTitle;
    this.tvWTotalAmount = tvWTotalAmount;
    this.tvWTotalGlobalAmount = tvWTotalGlobalAmount;
    this.tvWalletIDNumber = tvWalletIDNumber;
    this.tvWalletIDNumberTitle = tvWalletIDNumberTitle;
    this.tvWalletTitle = tvWalletTitle;
    this.walletHistoryList = walletHistoryList;
    this.withDrawerLimitText = withDrawerLimitText;
    this.withDrawerLimitTitleText = withDrawerLimitTitleText;
    this.wrapper = wrapper;
  }

  /**
   * Returns the same object that was passed to bind, already cast, so no lookup or cast happens
   * here.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // No copy is made, so changes to this view show on screen wherever the root is attached.
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching. With a null parent LayoutInflater has nothing to
   * build layout params from, so layout_* attributes on the layout's root element are not turned
   * into layout params.
   */
  @NonNull
  public static WalletLoanScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and attachToParent false, so the attaching
    // branch never runs on this path.
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because the attaching branch calls
   * addView on parent directly.
   */
  @NonNull
  public static WalletLoanScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here, even when the caller wants attaching, still lets the inflater build
    // layout params from a non-null parent. It also keeps the return value as the inflated root
    // rather than the parent, and bind needs that root as its search root.
    View root = inflater.inflate(R.layout.wallet_loan_screen, parent, false);
    if (attachToParent) {
      // Attaching happens here, after inflation, and root already carries the layout params the
      // inflater built from parent.
      parent.addView(root);
    }
    // Both inflate paths end here, so any missing view surfaces as the exception from bind. When
    // attachToParent is true, that happens after root has already been added to parent.
    return bind(root);
  }

  /**
   * rootView must be a view under which all the ids below can be found, and it must be a
   * ConstraintLayout for the final cast to succeed. ViewBindings.findChildViewById searches only
   * the descendants of rootView, so an id carried by rootView itself is not matched.
   */
  @NonNull
  public static WalletLoanScreenBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id whose
    // lookup failed, and the message after the block reports that id.
    int id;
    // The labeled block lets each failed check leave with a single break instead of nested ifs.
    // Falling out of the block is only possible through a break, since its last statement returns.
    // Example: if the first three lookups succeed and backButton comes back null, id holds
    // R.id.backButton at the break, the remaining lookups never run, and the exception names
    // backButton.
    missingId: {
      // The lookups follow the field order, and that order only decides which id gets reported. No
      // lookup depends on another, so when several views are missing just the first one in this
      // sequence is named.
      id = R.id.alertDisabledCashoutImage;
      AppCompatImageView alertDisabledCashoutImage = ViewBindings.findChildViewById(rootView, id);
      if (alertDisabledCashoutImage == null) {
        break missingId;
      }

      id = R.id.alertDisabledCashoutLayout;
      ConstraintLayout alertDisabledCashoutLayout = ViewBindings.findChildViewById(rootView, id);
      if (alertDisabledCashoutLayout == null) {
        break missingId;
      }

      id = R.id.alertDisabledCashoutText;
      TextView alertDisabledCashoutText = ViewBindings.findChildViewById(rootView, id);
      if (alertDisabledCashoutText == null) {
        break missingId;
      }

      id = R.id.backButton;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.blockedView;
      ConstraintLayout blockedView = ViewBindings.findChildViewById(rootView, id);
      if (blockedView == null) {
        break missingId;
      }

      id = R.id.btn_wallet_transfer;
      MvlPrimaryButton btnWalletTransfer = ViewBindings.findChildViewById(rootView, id);
      if (btnWalletTransfer == null) {
        break missingId;
      }

      id = R.id.btnWalletTransferOnlyDisabled;
      Button btnWalletTransferOnlyDisabled = ViewBindings.findChildViewById(rootView, id);
      if (btnWalletTransferOnlyDisabled == null) {
        break missingId;
      }

      id = R.id.cashoutCountText;
      TextView cashoutCountText = ViewBindings.findChildViewById(rootView, id);
      if (cashoutCountText == null) {
        break missingId;
      }

      id = R.id.cashoutGuideCloseButton;
      AppCompatImageView cashoutGuideCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (cashoutGuideCloseButton == null) {
        break missingId;
      }

      id = R.id.cashoutGuideContainer;
      ConstraintLayout cashoutGuideContainer = ViewBindings.findChildViewById(rootView, id);
      if (cashoutGuideContainer == null) {
        break missingId;
      }

      id = R.id.cashoutGuideImage;
      AppCompatImageView cashoutGuideImage = ViewBindings.findChildViewById(rootView, id);
      if (cashoutGuideImage == null) {
        break missingId;
      }

      id = R.id.cashoutGuideText;
      AppCompatTextView cashoutGuideText = ViewBindings.findChildViewById(rootView, id);
      if (cashoutGuideText == null) {
        break missingId;
      }

      id = R.id.clWalletContainer;
      ConstraintLayout clWalletContainer = ViewBindings.findChildViewById(rootView, id);
      if (clWalletContainer == null) {
        break missingId;
      }

      id = R.id.clWalletTopUp;
      ConstraintLayout clWalletTopUp = ViewBindings.findChildViewById(rootView, id);
      if (clWalletTopUp == null) {
        break missingId;
      }

      id = R.id.composeView;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      id = R.id.dragTitleText;
      TextView dragTitleText = ViewBindings.findChildViewById(rootView, id);
      if (dragTitleText == null) {
        break missingId;
      }

      id = R.id.dragView;
      LinearLayout dragView = ViewBindings.findChildViewById(rootView, id);
      if (dragView == null) {
        break missingId;
      }

      id = R.id.eTukTukLoanView;
      ConstraintLayout eTukTukLoanView = ViewBindings.findChildViewById(rootView, id);
      if (eTukTukLoanView == null) {
        break missingId;
      }

      id = R.id.glEnd;
      Guideline glEnd = ViewBindings.findChildViewById(rootView, id);
      if (glEnd == null) {
        break missingId;
      }

      id = R.id.glStart;
      Guideline glStart = ViewBindings.findChildViewById(rootView, id);
      if (glStart == null) {
        break missingId;
      }

      id = R.id.globalLiabilityAmount;
      TextView globalLiabilityAmount = ViewBindings.findChildViewById(rootView, id);
      if (globalLiabilityAmount == null) {
        break missingId;
      }

      id = R.id.imagePlus;
      ImageView imagePlus = ViewBindings.findChildViewById(rootView, id);
      if (imagePlus == null) {
        break missingId;
      }

      id = R.id.imgWalletArrowUp;
      ImageView imgWalletArrowUp = ViewBindings.findChildViewById(rootView, id);
      if (imgWalletArrowUp == null) {
        break missingId;
      }

      id = R.id.imgWalletFilter;
      ImageView imgWalletFilter = ViewBindings.findChildViewById(rootView, id);
      if (imgWalletFilter == null) {
        break missingId;
      }

      id = R.id.irasDesc;
      TextView irasDesc = ViewBindings.findChildViewById(rootView, id);
      if (irasDesc == null) {
        break missingId;
      }

      id = R.id.irasDescLayout;
      LinearLayout irasDescLayout = ViewBindings.findChildViewById(rootView, id);
      if (irasDescLayout == null) {
        break missingId;
      }

      id = R.id.irasLayout;
      ConstraintLayout irasLayout = ViewBindings.findChildViewById(rootView, id);
      if (irasLayout == null) {
        break missingId;
      }

      id = R.id.irasTitle;
      TextView irasTitle = ViewBindings.findChildViewById(rootView, id);
      if (irasTitle == null) {
        break missingId;
      }

      id = R.id.irasTooltipButton;
      ImageView irasTooltipButton = ViewBindings.findChildViewById(rootView, id);
      if (irasTooltipButton == null) {
        break missingId;
      }

      id = R.id.ivArrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.ivStatusIc;
      ImageView ivStatusIc = ViewBindings.findChildViewById(rootView, id);
      if (ivStatusIc == null) {
        break missingId;
      }

      id = R.id.liabilityBreakdownButton;
      ImageView liabilityBreakdownButton = ViewBindings.findChildViewById(rootView, id);
      if (liabilityBreakdownButton == null) {
        break missingId;
      }

      id = R.id.liabilityHelpButton;
      ImageView liabilityHelpButton = ViewBindings.findChildViewById(rootView, id);
      if (liabilityHelpButton == null) {
        break missingId;
      }

      id = R.id.liabilityPayButton;
      MvlPrimaryButton liabilityPayButton = ViewBindings.findChildViewById(rootView, id);
      if (liabilityPayButton == null) {
        break missingId;
      }

      id = R.id.liabilityTitleText;
      TextView liabilityTitleText = ViewBindings.findChildViewById(rootView, id);
      if (liabilityTitleText == null) {
        break missingId;
      }

      id = R.id.liabilityView;
      ConstraintLayout liabilityView = ViewBindings.findChildViewById(rootView, id);
      if (liabilityView == null) {
        break missingId;
      }

      id = R.id.llStatusBadge;
      LinearLayout llStatusBadge = ViewBindings.findChildViewById(rootView, id);
      if (llStatusBadge == null) {
        break missingId;
      }

      id = R.id.llWalletHistoryEmpty;
      // Looked up as a plain View with no cast to a specific class, since only its presence is
      // checked here before it is handed on.
      View llWalletHistoryEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llWalletHistoryEmpty == null) {
        break missingId;
      }
      // The nested binding is created at this point, before the later lookups run. If one of those
      // later lookups then fails, the nested binding is discarded along with every other reference
      // found so far.
      EmptyRecordBinding binding_llWalletHistoryEmpty = EmptyRecordBinding.bind(llWalletHistoryEmpty);

      id = R.id.llWalletNumberContainer;
      ConstraintLayout llWalletNumberContainer = ViewBindings.findChildViewById(rootView, id);
      if (llWalletNumberContainer == null) {
        break missingId;
      }

      id = R.id.loanHelpButton;
      ImageView loanHelpButton = ViewBindings.findChildViewById(rootView, id);
      if (loanHelpButton == null) {
        break missingId;
      }

      id = R.id.loanLayoutLayoutTitleText;
      TextView loanLayoutLayoutTitleText = ViewBindings.findChildViewById(rootView, id);
      if (loanLayoutLayoutTitleText == null) {
        break missingId;
      }

      id = R.id.localLiabilityAmount;
      TextView localLiabilityAmount = ViewBindings.findChildViewById(rootView, id);
      if (localLiabilityAmount == null) {
        break missingId;
      }

      id = R.id.rePaidText;
      TextView rePaidText = ViewBindings.findChildViewById(rootView, id);
      if (rePaidText == null) {
        break missingId;
      }

      id = R.id.rePaidTitleText;
      TextView rePaidTitleText = ViewBindings.findChildViewById(rootView, id);
      if (rePaidTitleText == null) {
        break missingId;
      }

      // Each of these views is found by id alone, and the binding keeps no record of which
      // container holds which. The layout's nesting can therefore change without touching this
      // method, as long as every id stays somewhere under the root.
      id = R.id.rvBalanceInfo;
      RecyclerView rvBalanceInfo = ViewBindings.findChildViewById(rootView, id);
      if (rvBalanceInfo == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.sideMenuButton;
      TextView sideMenuButton = ViewBindings.findChildViewById(rootView, id);
      if (sideMenuButton == null) {
        break missingId;
      }

      id = R.id.slidingLayout;
      SlidingUpPanelLayout slidingLayout = ViewBindings.findChildViewById(rootView, id);
      if (slidingLayout == null) {
        break missingId;
      }

      id = R.id.startPrefillingButton;
      TextView startPrefillingButton = ViewBindings.findChildViewById(rootView, id);
      if (startPrefillingButton == null) {
        break missingId;
      }

      id = R.id.statusHelpButton;
      ImageView statusHelpButton = ViewBindings.findChildViewById(rootView, id);
      if (statusHelpButton == null) {
        break missingId;
      }

      id = R.id.statusTitleText;
      TextView statusTitleText = ViewBindings.findChildViewById(rootView, id);
      if (statusTitleText == null) {
        break missingId;
      }

      id = R.id.topupText;
      TextView topupText = ViewBindings.findChildViewById(rootView, id);
      if (topupText == null) {
        break missingId;
      }

      id = R.id.totalAmountTitleText;
      TextView totalAmountTitleText = ViewBindings.findChildViewById(rootView, id);
      if (totalAmountTitleText == null) {
        break missingId;
      }

      id = R.id.totalAmountView;
      ConstraintLayout totalAmountView = ViewBindings.findChildViewById(rootView, id);
      if (totalAmountView == null) {
        break missingId;
      }

      id = R.id.tvStatusTitle;
      TextView tvStatusTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusTitle == null) {
        break missingId;
      }

      id = R.id.tvWTotalAmount;
      TextView tvWTotalAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvWTotalAmount == null) {
        break missingId;
      }

      id = R.id.tvWTotalGlobalAmount;
      TextView tvWTotalGlobalAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvWTotalGlobalAmount == null) {
        break missingId;
      }

      id = R.id.tvWalletIDNumber;
      TextView tvWalletIDNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvWalletIDNumber == null) {
        break missingId;
      }

      id = R.id.tvWalletIDNumberTitle;
      TextView tvWalletIDNumberTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvWalletIDNumberTitle == null) {
        break missingId;
      }

      id = R.id.tvWalletTitle;
      TextView tvWalletTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvWalletTitle == null) {
        break missingId;
      }

      id = R.id.walletHistoryList;
      RecyclerView walletHistoryList = ViewBindings.findChildViewById(rootView, id);
      if (walletHistoryList == null) {
        break missingId;
      }

      id = R.id.withDrawerLimitText;
      TextView withDrawerLimitText = ViewBindings.findChildViewById(rootView, id);
      if (withDrawerLimitText == null) {
        break missingId;
      }

      id = R.id.withDrawerLimitTitleText;
      TextView withDrawerLimitTitleText = ViewBindings.findChildViewById(rootView, id);
      if (withDrawerLimitTitleText == null) {
        break missingId;
      }

      id = R.id.wrapper;
      ConstraintLayout wrapper = ViewBindings.findChildViewById(rootView, id);
      if (wrapper == null) {
        break missingId;
      }

      // Reached only when every lookup above returned non-null. The cast of rootView is the one
      // remaining step that can fail, throwing ClassCastException when the layout's top element is
      // not a ConstraintLayout. The nested binding, not the raw view found for
      // llWalletHistoryEmpty, is what goes into that slot.
      return new WalletLoanScreenBinding((ConstraintLayout) rootView, alertDisabledCashoutImage,
          alertDisabledCashoutLayout, alertDisabledCashoutText, backButton, blockedView,
          btnWalletTransfer, btnWalletTransferOnlyDisabled, cashoutCountText,
          cashoutGuideCloseButton, cashoutGuideContainer, cashoutGuideImage, cashoutGuideText,
          clWalletContainer, clWalletTopUp, composeView, dragTitleText, dragView, eTukTukLoanView,
          glEnd, glStart, globalLiabilityAmount, imagePlus, imgWalletArrowUp, imgWalletFilter,
          irasDesc, irasDescLayout, irasLayout, irasTitle, irasTooltipButton, ivArrow, ivStatusIc,
          liabilityBreakdownButton, liabilityHelpButton, liabilityPayButton, liabilityTitleText,
          liabilityView, llStatusBadge, binding_llWalletHistoryEmpty, llWalletNumberContainer,
          loanHelpButton, loanLayoutLayoutTitleText, localLiabilityAmount, rePaidText,
          rePaidTitleText, rvBalanceInfo, scrollView, sideMenuButton, slidingLayout,
          startPrefillingButton, statusHelpButton, statusTitleText, topupText, totalAmountTitleText,
          totalAmountView, tvStatusTitle, tvWTotalAmount, tvWTotalGlobalAmount, tvWalletIDNumber,
          tvWalletIDNumberTitle, tvWalletTitle, walletHistoryList, withDrawerLimitText,
          withDrawerLimitTitleText, wrapper);
    }
    // Reached only through a break, with id still set to the lookup that failed. getResourceName
    // turns it into a full name of the form package:type/entry, so the message shows the layout id
    // rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers of bind and of both inflate methods receive this NullPointerException, not a null
    // return, when a required view is absent. Any layout bound here must therefore carry every id
    // looked up above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

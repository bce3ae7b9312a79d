/*
 * Holds typed references to the views of a mission-detail layout, plus a nested toolbar binding,
 * so callers need no lookups of their own. inflate turns the layout resource into a view tree and
 * hands its root to bind. bind looks up each required child by id in a fixed order and builds the
 * binding only once every lookup has succeeded. The first missing child stops the lookups at that
 * id and raises a NullPointerException that names it, so a partly filled binding is never
 * returned. All fields are final and set once, by a constructor that only bind calls.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.cyvenor.tada.driver.R;
import io.cyvenor.tada.driver.ui.component.MissionProgress;

/**
 * Instances come only from bind, so each public field refers to a view that was present under the
 * root when bind ran.
 */
public final class MissionDetailBinding2 implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  /**
   * The capitalised name matches R.id.TermsAndPoliciesDivider exactly. Code that reads the field
   * uses this spelling, so renaming it breaks those callers.
   */
  @NonNull
  public final View TermsAndPoliciesDivider;

  @NonNull
  public final TextView acceptanceRate;

  /**
   * A ConstraintLayout Group draws nothing. Changing its visibility or elevation applies to every
   * view it references, and the layout decides which views those are.
   */
  @NonNull
  public final Group acceptanceRateGroup;

  @NonNull
  public final ImageView acceptanceRateIcon;

  @NonNull
  public final ImageView bannedIcon;

  @NonNull
  public final TextView bannedReason;

  @NonNull
  public final TextView bannedTitle;

  @NonNull
  public final MissionProgress barProgressTracker;

  /**
   * A ComposeView hosts Compose UI inside this view tree. It stays empty until a caller gives it
   * content with setContent.
   */
  @NonNull
  public final ComposeView composeMapView;

  /**
   * A second, separate ComposeView. Content set on composeMapView does not reach this one, and the
   * reverse holds too.
   */
  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final TextView currentEarned;

  @NonNull
  public final TextView currentReward;

  @NonNull
  public final ConstraintLayout currentRewardLayout;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView driverRating;

  @NonNull
  public final View driverRatingDivider;

  @NonNull
  public final Group driverRatingGroup;

  @NonNull
  public final ImageView driverRatingIcon;

  @NonNull
  public final TextView durationAndTimeLeft;

  /**
   * This field holds a nested binding, not a view. Its root and inner views come from
   * ToolbarBinding.bind, which runs inside bind on the include_toolbar view.
   */
  @NonNull
  public final ToolbarBinding includeToolbar;

  @NonNull
  public final TextView labelAcceptanceRate;

  @NonNull
  public final TextView labelCurrentReward;

  @NonNull
  public final TextView labelDriverRating;

  @NonNull
  public final TextView labelRewardDate;

  @NonNull
  public final View mapDivider;

  @NonNull
  public final ConstraintLayout missionAchievedCard;

  @NonNull
  public final TextView missionAchievedCardDescription;

  @NonNull
  public final View missionAchievedCardDivider;

  @NonNull
  public final ImageView missionAchievedCardRewardGivenIcon;

  @NonNull
  public final TextView missionAchievedCardTitle;

  @NonNull
  public final ImageView missionAchievedCardTrophy;

  @NonNull
  public final ConstraintLayout missionBannedLayout;

  @NonNull
  public final View missionCriteriaDivider;

  @NonNull
  public final Group missionCriteriaGroup;

  @NonNull
  public final TextView missionCriteriaTitle;

  @NonNull
  public final TextView missionStatus;

  @NonNull
  public final TextView missionTitle;

  @NonNull
  public final TextView missionType;

  @NonNull
  public final TextView numberAchieved;

  @NonNull
  public final ImageView pinIcon;

  @NonNull
  public final View progressDivider;

  @NonNull
  public final TextView progressTitle;

  @NonNull
  public final ImageView rewardArrow;

  @NonNull
  public final View rewardClickArea;

  @NonNull
  public final TextView rewardDate;

  @NonNull
  public final LinearLayout rewardLayout;

  /**
   * A RecyclerView shows no rows until a caller attaches an adapter, and it needs a layout manager
   * from either the layout or the caller.
   */
  @NonNull
  public final RecyclerView rewardList;

  /**
   * A SwipeRefreshLayout reports pull gestures through its OnRefreshListener. Its spinner keeps
   * turning until setRefreshing(false) is called.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView termsAndPolicies;

  @NonNull
  public final TextView termsAndPoliciesTitle;

  @NonNull
  public final TextView timePeriod;

  @NonNull
  public final ImageView timePeriodIcon;

  /**
   * Private, and reached only from bind, which passes the views in this exact order. Many
   * parameters share a type such as TextView or View, so swapping two arguments compiles cleanly.
   * Any reordering here must be matched at the call in bind.
   */
  private MissionDetailBinding2(@NonNull ConstraintLayout rootView,
      @NonNull View TermsAndPoliciesDivider, @NonNull TextView acceptanceRate,
      @NonNull Group acceptanceRateGroup, @NonNull ImageView acceptanceRateIcon,
      @NonNull ImageView bannedIcon, @NonNull TextView bannedReason, @NonNull TextView bannedTitle,
      @NonNull MissionProgress barProgressTracker, @NonNull ComposeView composeMapView,
      @NonNull ComposeView composeView, @NonNull TextView currentEarned,
      @NonNull TextView currentReward, @NonNull ConstraintLayout currentRewardLayout,
      @NonNull TextView description, @NonNull TextView driverRating, @NonNull View driverRatingDivider,
      @NonNull Group driverRatingGroup, @NonNull ImageView driverRatingIcon,
      @NonNull TextView durationAndTimeLeft, @NonNull ToolbarBinding includeToolbar,
      @NonNull TextView labelAcceptanceRate, @NonNull TextView labelCurrentReward,
      @NonNull TextView labelDriverRating, @NonNull TextView labelRewardDate,
      @NonNull View mapDivider, @NonNull ConstraintLayout missionAchievedCard,
      @NonNull TextView missionAchievedCardDescription, @NonNull View missionAchievedCardDivider,
      @NonNull ImageView missionAchievedCardRewardGivenIcon,
      @NonNull TextView missionAchievedCardTitle, @NonNull ImageView missionAchievedCardTrophy,
      @NonNull ConstraintLayout missionBannedLayout, @NonNull View missionCriteriaDivider,
      @NonNull Group missionCriteriaGroup, @NonNull TextView missionCriteriaTitle,
      @NonNull TextView missionStatus, @NonNull TextView missionTitle, @NonNull TextView missionType,
      @NonNull TextView numberAchieved, @NonNull ImageView pinIcon, @NonNull View progressDivider,
      @NonNull TextView progressTitle, @NonNull ImageView rewardArrow,
      @NonNull View rewardClickArea, @NonNull TextView rewardDate,
      @NonNull LinearLayout rewardLayout, @NonNull RecyclerView rewardList,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull TextView termsAndPolicies,
      @NonNull TextView termsAndPoliciesTitle, @NonNull TextView timePeriod,
      @NonNull ImageView timePeriodIcon) {
    this.root = rootView;
    this.TermsAndPoliciesDivider = TermsAndPoliciesDivider;
    this.acceptanceRate = acceptanceRate;
    this.acceptanceRateGroup = acceptanceRateGroup;
    this.acceptanceRateIcon = acceptanceRateIcon;
    this.bannedIcon = bannedIcon;
    this.bannedReason = bannedReason;
    this.bannedTitle = bannedTitle;
    this.barProgressTracker = barProgressTracker;
    this.composeMapView = composeMapView;
    this.composeView = composeView;
    this.currentEarned = currentEarned;
    this.currentReward = currentReward;
    this.currentRewardLayout = currentRewardLayout;
    this.description = description;
    this.driverRating = driverRating;
    this.driverRatingDivider = driverRatingDivider;
    this.driverRatingGroup = driverRatingGroup;
    this.driverRatingIcon = driverRatingIcon;
    this.durationAndTimeLeft = durationAndTimeLeft;
    this.includeToolbar = includeToolbar;
    this.labelAcceptanceRate = labelAcceptanceRate;
    this.labelCurrentReward = labelCurrentReward;
    this.labelDriverRating = labelDriverRating;
    this.labelRewardDate = labelRewardDate;
    this.mapDivider = mapDivider;
    this.missionAchievedCard = missionAchievedCard;
    this.missionAchievedCardDescription = missionAchievedCardDescription;
    this.missionAchievedCardDivider = missionAchievedCardDivider;
    this.missionAchievedCardRewardGivenIcon = missionAchievedCardRewardGivenIcon;
    this.missionAchievedCardTitle = missionAchievedCardTitle;
    this.missionAchievedCardTrophy = missionAchievedCardTrophy;
    this.missionBannedLayout = missionBannedLayout;
    this.missionCriteriaDivider = missionCriteriaDivider;
    this.missionCriteriaGroup = missionCriteriaGroup;
    this.missionCriteriaTitle = missionCriteriaTitle;
    this.missionStatus = missionStatus;
    this.missionTitle = missionTitle;
    this.missionType = missionType;
    this.numberAchieved = numberAchieved;
    this.pinIcon = pinIcon;
    this.progressDivider = progressDivider;
    this.progressTitle = progressTitle;
    this.rewardArrow = rewardArrow;
    this.rewardClickArea = rewardClickArea;
    this.rewardDate = rewardDate;
    this.rewardLayout = rewardLayout;
    this.rewardList = rewardList;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.termsAndPolicies = termsAndPolicies;
    this.termsAndPoliciesTitle = termsAndPoliciesTitle;
    this.timePeriod = timePeriod;
    this.timePeriodIcon = timePeriodIcon;
  }

  /**
   * Returns the ConstraintLayout that holds the whole layout. This is the view a caller attaches
   * to the screen; the other fields are its descendants.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static MissionDetailBinding2 inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets default layout params and stays detached until the caller adds
    // it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MissionDetailBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As in the other bindings, parent only shapes the root's layout params here. parent must be
    // non-null when attachToParent is true, or addView below throws.
    View root = inflater.inflate(2131558497, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional attach. If a required child is missing, the exception is thrown
    // with the root already added to parent.
    return bind(root);
  }

  /**
   * Works on any view whose tree holds the required ids, including one inflated elsewhere.
   * rootView must itself be a ConstraintLayout, or the cast at construction throws
   * ClassCastException.
   */
  @NonNull
  public static MissionDetailBinding2 bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be named in the error
    int id;
    // Each failed lookup leaves this labeled block through break, with id still holding the id
    // that failed, and falls through to the error after it. Reaching the end of the block means
    // every view was found, and the method returns.
    missingId: {
      id = R.id.TermsAndPoliciesDivider;
      // findChildViewById searches rootView's children and their descendants, not rootView itself,
      // and yields null when nothing matches. Its generic return type lets each assignment name
      // the class it expects.
      View TermsAndPoliciesDivider = ViewBindings.findChildViewById(rootView, id);
      if (TermsAndPoliciesDivider == null) {
        break missingId;
      }

      id = R.id.acceptanceRate;
      // If a view carries this id but is not a TextView, the implicit cast on assignment throws
      // ClassCastException. That takes a different path from the missing-view error below.
      TextView acceptanceRate = ViewBindings.findChildViewById(rootView, id);
      if (acceptanceRate == null) {
        break missingId;
      }

      id = R.id.acceptanceRateGroup;
      // A Group is found like any other child because it is itself a View inside the
      // ConstraintLayout.
      Group acceptanceRateGroup = ViewBindings.findChildViewById(rootView, id);
      if (acceptanceRateGroup == null) {
        break missingId;
      }

      id = R.id.acceptanceRateIcon;
      ImageView acceptanceRateIcon = ViewBindings.findChildViewById(rootView, id);
      if (acceptanceRateIcon == null) {
        break missingId;
      }

      id = R.id.bannedIcon;
      ImageView bannedIcon = ViewBindings.findChildViewById(rootView, id);
      if (bannedIcon == null) {
        break missingId;
      }

      id = R.id.bannedReason;
      TextView bannedReason = ViewBindings.findChildViewById(rootView, id);
      if (bannedReason == null) {
        break missingId;
      }

      id = R.id.bannedTitle;
      TextView bannedTitle = ViewBindings.findChildViewById(rootView, id);
      if (bannedTitle == null) {
        break missingId;
      }

      id = R.id.barProgressTracker;
      // The found view must be a MissionProgress, or the assignment throws ClassCastException
      // before the remaining lookups run.
      MissionProgress barProgressTracker = ViewBindings.findChildViewById(rootView, id);
      if (barProgressTracker == null) {
        break missingId;
      }

      id = R.id.composeMapView;
      // Two ComposeViews are each required by id, so removing either one from the layout makes
      // every bind call fail.
      ComposeView composeMapView = ViewBindings.findChildViewById(rootView, id);
      if (composeMapView == null) {
        break missingId;
      }

      id = R.id.composeView;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      id = R.id.currentEarned;
      TextView currentEarned = ViewBindings.findChildViewById(rootView, id);
      if (currentEarned == null) {
        break missingId;
      }

      id = R.id.currentReward;
      TextView currentReward = ViewBindings.findChildViewById(rootView, id);
      if (currentReward == null) {
        break missingId;
      }

      id = R.id.currentRewardLayout;
      ConstraintLayout currentRewardLayout = ViewBindings.findChildViewById(rootView, id);
      if (currentRewardLayout == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.driverRating;
      TextView driverRating = ViewBindings.findChildViewById(rootView, id);
      if (driverRating == null) {
        break missingId;
      }

      id = R.id.driverRatingDivider;
      View driverRatingDivider = ViewBindings.findChildViewById(rootView, id);
      if (driverRatingDivider == null) {
        break missingId;
      }

      id = R.id.driverRatingGroup;
      Group driverRatingGroup = ViewBindings.findChildViewById(rootView, id);
      if (driverRatingGroup == null) {
        break missingId;
      }

      id = R.id.driverRatingIcon;
      ImageView driverRatingIcon = ViewBindings.findChildViewById(rootView, id);
      if (driverRatingIcon == null) {
        break missingId;
      }

      id = R.id.durationAndTimeLeft;
      TextView durationAndTimeLeft = ViewBindings.findChildViewById(rootView, id);
      if (durationAndTimeLeft == null) {
        break missingId;
      }

      id = R.id.include_toolbar;
      // Looked up as a plain View because only its presence matters here. ToolbarBinding.bind
      // below then resolves the views inside it.
      View includeToolbar = ViewBindings.findChildViewById(rootView, id);
      if (includeToolbar == null) {
        break missingId;
      }
      // Named binding_includeToolbar so it does not clash with the includeToolbar view variable.
      // The constructor receives this binding, not the raw view.
      ToolbarBinding binding_includeToolbar = ToolbarBinding.bind(includeToolbar);

      id = R.id.labelAcceptanceRate;
      // Lookups go on from rootView after the toolbar. A label with the same id inside the
      // included toolbar would be matched too, because the search reaches all descendants.
      TextView labelAcceptanceRate = ViewBindings.findChildViewById(rootView, id);
      if (labelAcceptanceRate == null) {
        break missingId;
      }

      id = R.id.labelCurrentReward;
      TextView labelCurrentReward = ViewBindings.findChildViewById(rootView, id);
      if (labelCurrentReward == null) {
        break missingId;
      }

      id = R.id.labelDriverRating;
      TextView labelDriverRating = ViewBindings.findChildViewById(rootView, id);
      if (labelDriverRating == null) {
        break missingId;
      }

      id = R.id.labelRewardDate;
      TextView labelRewardDate = ViewBindings.findChildViewById(rootView, id);
      if (labelRewardDate == null) {
        break missingId;
      }

      id = R.id.mapDivider;
      View mapDivider = ViewBindings.findChildViewById(rootView, id);
      if (mapDivider == null) {
        break missingId;
      }

      id = R.id.missionAchievedCard;
      // missionAchievedCard is a container, but its inner views such as missionAchievedCardTitle
      // are still found from rootView, since the search reaches nested descendants.
      ConstraintLayout missionAchievedCard = ViewBindings.findChildViewById(rootView, id);
      if (missionAchievedCard == null) {
        break missingId;
      }

      id = R.id.missionAchievedCardDescription;
      TextView missionAchievedCardDescription = ViewBindings.findChildViewById(rootView, id);
      if (missionAchievedCardDescription == null) {
        break missingId;
      }

      id = R.id.missionAchievedCardDivider;
      View missionAchievedCardDivider = ViewBindings.findChildViewById(rootView, id);
      if (missionAchievedCardDivider == null) {
        break missingId;
      }

      id = R.id.missionAchievedCardRewardGivenIcon;
      ImageView missionAchievedCardRewardGivenIcon = ViewBindings.findChildViewById(rootView, id);
      if (missionAchievedCardRewardGivenIcon == null) {
        break missingId;
      }

      id = R.id.missionAchievedCardTitle;
      TextView missionAchievedCardTitle = ViewBindings.findChildViewById(rootView, id);
      if (missionAchievedCardTitle == null) {
        break missingId;
      }

      id = R.id.missionAchievedCardTrophy;
      ImageView missionAchievedCardTrophy = ViewBindings.findChildViewById(rootView, id);
      if (missionAchievedCardTrophy == null) {
        break missingId;
      }

      id = R.id.missionBannedLayout;
      // missionBannedLayout is required even when the banned state is not shown. A view that is
      // only hidden still exists in the tree and is found.
      ConstraintLayout missionBannedLayout = ViewBindings.findChildViewById(rootView, id);
      if (missionBannedLayout == null) {
        break missingId;
      }

      id = R.id.missionCriteriaDivider;
      View missionCriteriaDivider = ViewBindings.findChildViewById(rootView, id);
      if (missionCriteriaDivider == null) {
        break missingId;
      }

      id = R.id.missionCriteriaGroup;
      // A second Group. Like acceptanceRateGroup and driverRatingGroup, it must exist for bind to
      // succeed, whatever views it references.
      Group missionCriteriaGroup = ViewBindings.findChildViewById(rootView, id);
      if (missionCriteriaGroup == null) {
        break missingId;
      }

      id = R.id.missionCriteriaTitle;
      TextView missionCriteriaTitle = ViewBindings.findChildViewById(rootView, id);
      if (missionCriteriaTitle == null) {
        break missingId;
      }

      id = R.id.missionStatus;
      TextView missionStatus = ViewBindings.findChildViewById(rootView, id);
      if (missionStatus == null) {
        break missingId;
      }

      id = R.id.missionTitle;
      TextView missionTitle = ViewBindings.findChildViewById(rootView, id);
      if (missionTitle == null) {
        break missingId;
      }

      id = R.id.missionType;
      TextView missionType = ViewBindings.findChildViewById(rootView, id);
      if (missionType == null) {
        break missingId;
      }

      id = R.id.numberAchieved;
      TextView numberAchieved = ViewBindings.findChildViewById(rootView, id);
      if (numberAchieved == null) {
        break missingId;
      }

      id = R.id.pinIcon;
      ImageView pinIcon = ViewBindings.findChildViewById(rootView, id);
      if (pinIcon == null) {
        break missingId;
      }

      id = R.id.progressDivider;
      View progressDivider = ViewBindings.findChildViewById(rootView, id);
      if (progressDivider == null) {
        break missingId;
      }

      id = R.id.progressTitle;
      TextView progressTitle = ViewBindings.findChildViewById(rootView, id);
      if (progressTitle == null) {
        break missingId;
      }

      id = R.id.rewardArrow;
      // The lookups follow the same order as the constructor parameters. That order also decides
      // which id is reported when several views are missing: for example, with both rewardArrow
      // and rewardDate absent, only rewardArrow is named.
      ImageView rewardArrow = ViewBindings.findChildViewById(rootView, id);
      if (rewardArrow == null) {
        break missingId;
      }

      id = R.id.rewardClickArea;
      View rewardClickArea = ViewBindings.findChildViewById(rootView, id);
      if (rewardClickArea == null) {
        break missingId;
      }

      id = R.id.rewardDate;
      TextView rewardDate = ViewBindings.findChildViewById(rootView, id);
      if (rewardDate == null) {
        break missingId;
      }

      id = R.id.rewardLayout;
      // Declared as LinearLayout, so changing this view's class in the layout requires changing
      // the field and constructor types too.
      LinearLayout rewardLayout = ViewBindings.findChildViewById(rootView, id);
      if (rewardLayout == null) {
        break missingId;
      }

      id = R.id.rewardList;
      RecyclerView rewardList = ViewBindings.findChildViewById(rootView, id);
      if (rewardList == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      // Found as a child, so the SwipeRefreshLayout must sit somewhere under rootView; rootView
      // itself cannot be it.
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.termsAndPolicies;
      TextView termsAndPolicies = ViewBindings.findChildViewById(rootView, id);
      if (termsAndPolicies == null) {
        break missingId;
      }

      id = R.id.termsAndPoliciesTitle;
      TextView termsAndPoliciesTitle = ViewBindings.findChildViewById(rootView, id);
      if (termsAndPoliciesTitle == null) {
        break missingId;
      }

      id = R.id.timePeriod;
      TextView timePeriod = ViewBindings.findChildViewById(rootView, id);
      if (timePeriod == null) {
        break missingId;
      }

      id = R.id.timePeriodIcon;
      // This is the last lookup. If it fails, the error still names timePeriodIcon because id was
      // updated just before the lookup.
      ImageView timePeriodIcon = ViewBindings.findChildViewById(rootView, id);
      if (timePeriodIcon == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order. rootView is cast here, so a root that
      // is not a ConstraintLayout fails with ClassCastException only after every lookup has
      // passed.
      return new MissionDetailBinding2((ConstraintLayout) rootView, TermsAndPoliciesDivider,
          acceptanceRate, acceptanceRateGroup, acceptanceRateIcon, bannedIcon, bannedReason,
          bannedTitle, barProgressTracker, composeMapView, composeView, currentEarned,
          currentReward, currentRewardLayout, description, driverRating, driverRatingDivider,
          driverRatingGroup, driverRatingIcon, durationAndTimeLeft, binding_includeToolbar,
          labelAcceptanceRate, labelCurrentReward, labelDriverRating, labelRewardDate, mapDivider,
          missionAchievedCard, missionAchievedCardDescription, missionAchievedCardDivider,
          missionAchievedCardRewardGivenIcon, missionAchievedCardTitle, missionAchievedCardTrophy,
          missionBannedLayout, missionCriteriaDivider, missionCriteriaGroup, missionCriteriaTitle,
          missionStatus, missionTitle, missionType, numberAchieved, pinIcon, progressDivider,
          progressTitle, rewardArrow, rewardClickArea, rewardDate, rewardLayout, rewardList,
          swipeRefreshLayout, termsAndPolicies, termsAndPoliciesTitle, timePeriod, timePeriodIcon);
    }
    // Worked example: if rewardList is absent, every lookup through rewardLayout succeeds, break
    // leaves id as R.id.rewardList, and getResourceName returns a name of the form
    // package:id/rewardList. getResourceName throws Resources.NotFoundException for an id it
    // cannot resolve.
    String missingId = rootView.getResources().getResourceName(id);
    // This is an unchecked exception, so a caller catching other exception types will not
    // intercept it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

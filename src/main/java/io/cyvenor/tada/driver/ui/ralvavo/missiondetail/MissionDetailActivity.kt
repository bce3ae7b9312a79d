/*
 * Shows a mission's details. It reads a mission id from the launching intent, asks
 * MissionDetailViewModel to load that mission, and redraws every screen section from the view
 * model's flows. One MissionDetailUiState emission drives all the bind functions in a fixed order.
 * A separate missionDetail flow sets up the reward arrow and its click target, a shared flow
 * supplies toast messages, and another flow closes the screen. onCreate must set the content view
 * first, then start loading, attach listeners and begin observing, because every bind writes into
 * the single lazily inflated binding.
 */
package io.cyvenor.tada.driver.ui.ralvavo.missiondetail

import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import androidx.activity.viewModels
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.ui.binding.MissionDetailBinding2
import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.model.RegionConfiguration
import io.cyvenor.tada.driver.ui.balancedetail.BalanceDetailActivity
import javax.inject.Inject
import kotlin.math.roundToInt
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.messageview.CustomToast
import theme.TadaDriverTheme
import app.ui.hide
import app.ui.setOnSafeClickListener
import app.ui.show
import app.ui.toRateString
import app.compose.util.LocalizedStringFormatter
import app.compose.util.PriceFormatter

class MissionDetailActivity : MissionDetailActivityBase() {
    companion object {
        /**
         * Builds the launch intent. The "MISSION_ID" key must match the key that loadMissionDetail
         * reads, or the screen loads nothing.
         */
        fun createIntent(
            context: Context,
            id: String,
        ): Intent =
            Intent(context, MissionDetailActivity::class.java)
                .apply {
                    putExtra(
                        "MISSION_ID",
                        id,
                    )
                }
    }

    @Inject lateinit var priceFormatter: PriceFormatter

    @Inject lateinit var dateTimeLocalizeFormatter: LocalizedStringFormatter

    /**
     * Inflated on first access, which happens in onCreate through setContentView.
     * LazyThreadSafetyMode.NONE skips locking, so the binding is only touched from the main
     * thread.
     */
    private val binding: MissionDetailBinding2 by lazy(LazyThreadSafetyMode.NONE) {
        MissionDetailBinding2.inflate(layoutInflater)
    }

    private val viewModel: MissionDetailViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(requireBinding().root)

        loadMissionDetail()
        setupListeners()
        observeViewModel()
    }

    private fun requireBinding() = binding

    /**
     * An empty bannedText hides the whole banned layout. The text is still assigned, so a later
     * non-empty value just needs the layout shown again.
     */
    private fun bindBannedState(uiState: BannedUiState) =
        requireBinding().run {
            val bannedText = uiState.bannedText
            missionBannedLayout.isVisible = bannedText.isNotEmpty()
            bannedReason.text = bannedText
        }

    /**
     * Serves both criteria rows: isAr selects the acceptance-rate row, otherwise the driver-rating
     * row. A missing current value or criterion hides that row and the divider and returns empty
     * text. Example with isAr: current 87.5 and criteria 80 give "88 / 80%", with "88" bold and "
     * / 80%" gray.
     */
    private fun buildRateText(
        current: Double?,
        criteria: Double?,
        isAr: Boolean,
    ): SpannableStringBuilder {
        val binding = requireBinding()

        if (current == null || criteria == null) {
            if (isAr) {
                binding.acceptanceRateGroup.hide()
            } else {
                binding.driverRatingGroup.hide()
            }
            binding.driverRatingDivider.hide()
            return SpannableStringBuilder()
        }
        // Only the acceptance-rate path shows the divider again, while either path with missing
        // data hides it.
        if (isAr) {
            binding.acceptanceRateGroup.show()
            binding.driverRatingDivider.show()
        } else {
            binding.driverRatingGroup.show()
        }

        val currentText =
            if (isAr) {
                current.roundToInt().toString()
            } else {
                current.toRateString()
            }

        val criteriaText =
            if (isAr) {
                " / ${criteria.roundToInt()}%"
            } else {
                " / ${criteria.toRateString()}"
            }

        return SpannableStringBuilder().apply {
            append(currentText)
            // The bold span covers the current value, which starts at index 0 because the builder
            // is empty before it is appended.
            setSpan(
                StyleSpan(Typeface.BOLD),
                indexOf(currentText),
                indexOf(currentText) + currentText.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
            )
            append(criteriaText)
            // The criterion text begins with " / ", so indexOf finds it right after the current
            // value and the gray span covers only that part.
            setSpan(
                ForegroundColorSpan(
                    ContextCompat.getColor(context, R.color.gray_99),
                ),
                indexOf(criteriaText),
                indexOf(criteriaText) + criteriaText.length,
                android.text.Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
            )
        }
    }

    private fun setupListeners() {
        showActionBar()
        // The refresh spinner is cleared at once instead of waiting for the load. Loading feedback
        // comes from the loadingCounter observer.
        requireBinding().swipeRefreshLayout.setOnRefreshListener {
            loadMissionDetail()
            requireBinding().swipeRefreshLayout.isRefreshing = false
        }
        requireBinding().pinIcon.setOnSafeClickListener {
            viewModel.updateBookMark()
        }
    }

    /**
     * If the intent has no "MISSION_ID" extra, this returns without calling the view model, both
     * on first load and on pull-to-refresh.
     */
    private fun loadMissionDetail() {
        val missionId = intent?.getStringExtra("MISSION_ID") ?: return
        viewModel.getDetail(missionId)
    }

    /**
     * Every UI state emission rebinds all sections, so each bind function has to write its views'
     * full state, not apply a change. The root is shown only after all sections are filled.
     */
    private fun bindUiState(uiState: MissionDetailUiState) =
        requireBinding().run {
            missionTitle.text = uiState.missionTitle
            bindDurationAndTimeLeft(uiState.durationAndTimeLeftUiState)
            description.text = uiState.description
            bindMissionStatus(
                missionStatusUiState = uiState.missionStatusUiState,
            )
            bindTimePeriod(uiState.timePeriodUiState)
            bindBannedState(uiState.bannedUiState)
            bindMissionAchievedCard(uiState.rewardCardUiState)
            bindNumberAchieved(uiState.numberAchievedUiState)
            bindMissionType(uiState = uiState)
            bindRewardSection(uiState.currentRewardUiState)
            bindBarProgress(uiState.barProgressTrackerUiState)
            bindRewardList(uiState.rewardListUiState)
            bindMissionCriteria(uiState.missionCriteriaUiState)
            bindBookmark(uiState.bookMarkUiState)
            bindPolygonMap(uiState.polygonState)

            termsAndPolicies.text = uiState.termsAndPolicies
            root.show()
        }

    private fun bindBarProgress(uiState: BarProgressTrackerUiState) {
        requireBinding().barProgressTracker.run {
            // A null model returns before visibility is touched, so the tracker keeps whatever
            // visibility it had before.
            if (uiState.model == null) return
            val visible = uiState.isVisible
            isVisible = visible
            if (!visible) return
            // uiState.model is passed straight through because the null check above has already
            // returned on null.
            setProgress(
                showDetail = uiState.showDetail,
                model = uiState.model,
                tiers = uiState.tiers,
                priceFormatter = priceFormatter,
            )
        }
    }

    /**
     * The icon resource is applied only while the pin is visible. A hidden pin keeps its last
     * drawable.
     */
    private fun bindBookmark(uiState: BookMarkUiState) {
        val isVisible = uiState.isVisible
        requireBinding().pinIcon.isVisible = isVisible
        if (!isVisible) return
        requireBinding().pinIcon.setImageDrawable(
            ContextCompat.getDrawable(context, uiState.iconRes),
        )
    }

    private fun bindCurrentEarned(uiState: CurrentEarnedUiState) =
        requireBinding().run {
            currentEarned.isVisible = uiState.isVisible

            val boldText = uiState.boldText
            val totalText: String = uiState.totalText
            val spannableText = SpannableStringBuilder(totalText)
            // indexOf gives -1 when boldText is not inside totalText. takeIf turns that into null,
            // so no bold span is set.
            val boldTextIndex = spannableText.indexOf(boldText).takeIf { it != -1 }
            boldTextIndex?.let {
                spannableText.setSpan(
                    StyleSpan(Typeface.BOLD),
                    it,
                    it + boldText.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
                )
            }
            currentEarned.text = spannableText

            // When the check icon should show, the drawables already on the view stay. Otherwise
            // all four compound drawables are cleared.
            if (uiState.isCurrentEarnedCheckIconVisible) return@run
            currentEarned.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        }

    /**
     * The nested sections are bound only while the reward layout is visible, so a hidden section
     * keeps the values from its last visible bind.
     */
    private fun bindRewardSection(uiState: CurrentRewardUiState) {
        val isVisible = uiState.isVisible
        requireBinding().rewardLayout.isVisible = isVisible
        if (!isVisible) return
        bindCurrentEarned(uiState.currentEarnedUiState)
        bindCurrentRewardLayout(uiState.currentRewardLayoutUiState)
    }

    private fun bindCurrentRewardLayout(uiState: CurrentRewardLayoutUiState) {
        val isVisible = uiState.isVisible
        requireBinding().currentRewardLayout.isVisible = isVisible

        if (!isVisible) return
        requireBinding().run {
            labelCurrentReward.text = uiState.labelCurrentRewardText
            currentReward.run {
                // The color comes from a resource id in the UI state and is resolved against the
                // activity context.
                setTextColor(ContextCompat.getColor(this@MissionDetailActivity.context, uiState.currentRewardColorRes))
                if (uiState.isCurrentRewardCancelLineVisible) {
                    // OR-ing the strike-through flag adds it and keeps the view's other paint
                    // flags.
                    paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                }
                text = uiState.currentReward
            }
        }
    }

    private fun bindDurationAndTimeLeft(uiState: DurationAndTimeLeftUiState) {
        // With a null model the text is set to null, which leaves the view empty.
        requireBinding().durationAndTimeLeft.text =
            uiState.model?.getDurationAndTimeLeftText(context, dateTimeLocalizeFormatter)
    }

    /**
     * When the criteria group is hidden, neither rate row is rebuilt, so buildRateText's show/hide
     * calls on the rows run only while the group is visible.
     */
    private fun bindMissionCriteria(uiState: MissionCriteriaUiState) {
        requireBinding().run {
            missionCriteriaGroup.isVisible = uiState.isMissionCriteriaGroupVisible
            if (!uiState.isMissionCriteriaGroupVisible) {
                return
            }

            // true selects acceptance-rate formatting: values rounded to whole numbers and the
            // criterion shown as a percentage.
            acceptanceRate.text =
                buildRateText(uiState.currentAr, uiState.arCriteria, true)

            uiState.acceptanceRateIconRes?.let { acceptanceRateIcon.setImageResource(it) }
            // The icon is shown only when the state supplies a resource id. Otherwise it is hidden
            // and keeps its old image.
            acceptanceRateIcon.isVisible = uiState.acceptanceRateIconRes != null

            // false selects rating formatting through toRateString, with no percent sign.
            driverRating.text = buildRateText(uiState.currentRate, uiState.rateCriteria, false)

            uiState.driverRatingIconRes?.let { driverRatingIcon.setImageResource(it) }
            driverRatingIcon.isVisible = uiState.driverRatingIconRes != null
        }
    }

    private fun bindMissionStatus(missionStatusUiState: MissionStatusUiState) {
        requireBinding().missionStatus.run {
            // Only the loading and ready statuses pick a string and color pair. Any other status
            // hides the label and returns from the whole function, so the text and color lines
            // below are skipped.
            val (textRes: Int, colorRes: Int) =
                when (missionStatusUiState.status) {
                    MissionStatus.LoadingStatus -> {
                        isVisible = true
                        R.string.mission_detail_status_loading to R.color.base_blue
                    }

                    MissionStatus.ReadyStatus -> {
                        isVisible = true
                        R.string.mission_detail_status_ready to R.color.base_green_01
                    }

                    else -> {
                        isVisible = false
                        return
                    }
                }
            text = getString(textRes)
            setTextColor(ContextCompat.getColor(context, colorRes))
        }
    }

    private fun bindMissionType(uiState: MissionDetailUiState) {
        requireBinding().missionType.text = uiState.missionType
    }

    private fun bindNumberAchieved(uiState: NumberAchievedUiState) {
        val startText = uiState.startText
        val endText = uiState.endText
        // The builder is empty before startText is appended, so the black span, when isStartBlack
        // asks for it, runs from index 0 over the start text. endText keeps the view's default
        // color.
        SpannableStringBuilder().run {
            append(startText)
            if (uiState.isStartBlack) {
                setSpan(
                    ForegroundColorSpan(
                        ContextCompat.getColor(context, R.color.black),
                    ),
                    indexOf(startText),
                    indexOf(startText) + startText.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
                )
            }
            append(endText)
            requireBinding().numberAchieved.text = this
        }
    }

    private fun bindPolygonMap(b: PolygonState) {
        requireBinding().run {
            // With no polygons, the divider and both compose views are hidden and no compose
            // content is set.
            val isPolygonEmpty = b.polygons.isEmpty()
            mapDivider.isVisible = !isPolygonEmpty
            composeMapView.isVisible = !isPolygonEmpty
            composeView.isVisible = !isPolygonEmpty
            if (isPolygonEmpty) return
            // Each bind replaces the content of both compose views with the current polygons. A
            // map click is forwarded to the view model.
            composeMapView.setContent {
                TadaDriverTheme {
                    MissionPolygonMap(
                        supportFragmentManager,
                        b.polygons,
                        onMapClicked =
                            {
                                viewModel.onPolygonMapClicked()
                            },
                    )
                }
            }

            composeView.setContent {
                TadaDriverTheme {
                    // Visibility of the detail map comes from the state. The offsets equal the
                    // content's full height, so it slides in from below its final position and
                    // slides back down on exit.
                    AnimatedVisibility(
                        visible = b.isPolygonDetailMapVisible,
                        enter = slideInVertically(initialOffsetY = { it }),
                        exit = slideOutVertically(targetOffsetY = { it }),
                    ) {
                        // Dismissal is reported to the view model, and the sheet hides only when a
                        // new state arrives with isPolygonDetailMapVisible false.
                        MissionPolygonMapScreen(
                            polygons = b.polygons,
                            fragmentManager = supportFragmentManager,
                            onDismissRequest = {
                                viewModel.onPolygonMapDismissRequest()
                            },
                        )
                    }
                }
            }
        }
    }

    private fun bindMissionAchievedCard(uiState: RewardCardUiState) {
        val isVisible = uiState.isVisible
        requireBinding().missionAchievedCard.isVisible = isVisible
        if (!isVisible) return
        requireBinding().run {
            missionAchievedCardDescription.text = uiState.missionAchievedCardDescription
            labelRewardDate.text = uiState.labelRewardDate
            // The label's color comes from a resource id in the state, resolved against the
            // activity context.
            labelRewardDate.setTextColor(
                ContextCompat.getColor(context, uiState.labelRewardDateTextColorRes),
            )
            missionAchievedCardRewardGivenIcon.isVisible =
                uiState.isMissionAchievedCardRewardGivenIconVisible
            rewardDate.text = uiState.rewardDate
        }
    }

    private fun bindRewardArrow(
        type: MissionAccess,
        regionCode: String,
    ) {
        // The arrow and the click handler apply only to Accessible access. Otherwise the arrow is
        // hidden and the listener is cleared.
        val isAccessible = type is MissionAccess.Accessible
        requireBinding().rewardArrow.isVisible = isAccessible
        if (!isAccessible) {
            requireBinding().rewardClickArea.setOnClickListener(null)
            return
        }
        // The casts below hold because this listener is set only after the Accessible check above.
        requireBinding().rewardClickArea.setOnSafeClickListener {
            // The region code picks the balance detail screen. CAMBODIA opens the balancedetail
            // activity and every other region opens the revamp one. Both get the mission and
            // transaction ids.
            if (RegionConfiguration.fromCode(regionCode) == RegionConfiguration.CAMBODIA) {
                startActivity(
                    BalanceDetailActivity.createIntent(
                        this@MissionDetailActivity,
                        (type as MissionAccess.Accessible).missionId,
                        (type as MissionAccess.Accessible).transactionId,
                    ),
                )
            } else {
                startActivity(
                    io.cyvenor.tada.driver.ui.revamp.balance.detail.BalanceDetailActivity.createIntent(
                        this@MissionDetailActivity,
                        (type as MissionAccess.Accessible).missionId,
                        (type as MissionAccess.Accessible).transactionId,
                    ),
                )
            }
        }
    }

    private fun bindRewardList(uiState: RewardListUiState) {
        val isVisible = uiState.isVisible
        requireBinding().rewardList.isVisible = isVisible
        if (!isVisible) return
        // A new adapter is built on every visible bind and given the full list, so the previous
        // adapter is replaced, not updated.
        requireBinding().rewardList.adapter =
            DriverMissionDetailAdapter(
                priceFormatter,
            ).apply {
                submitList(uiState.list)
            }
    }

    /**
     * Both the text and the icon are set on every emission, with no visibility handling.
     */
    private fun bindTimePeriod(uiState: TimePeriodUiState) {
        requireBinding().run {
            timePeriod.text = uiState.timePeriod
            timePeriodIcon.setImageResource(uiState.iconRes)
        }
    }

    private fun observeViewModel() {
        // The loading counter is a LiveData tied to this activity's lifecycle, and each value goes
        // straight to showProgress.
        viewModel.loadingCounter.observe(this) {
            showProgress(it)
        }
        lifecycleScope.launch {
            // UI state and mission detail are collected from CREATED, so the views keep updating
            // while the activity is stopped but not destroyed.
            lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.uiState.collectLatest {
                    bindUiState(it)
                }
            }
        }
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {
                // A null mission detail is skipped, which leaves the arrow and click area as they
                // were.
                viewModel.missionDetail.collectLatest {
                    if (it != null) {
                        bindRewardArrow(it.rewardDetailAccessibilityType, it.regionCode)
                    }
                }
            }
        }
        lifecycleScope.launch {
            // Toasts and finishing are collected only from STARTED, so a message or finish signal
            // is handled only while the screen is at least started.
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.messageSharedFlow.collectLatest {
                    // make may return null, and then no toast is shown.
                    CustomToast
                        .make(lifecycleScope, this@MissionDetailActivity, it)
                        ?.show()
                }
            }
        }
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Any emission on this flow finishes the activity, whatever value it carries.
                viewModel.finishMissionDetail.collectLatest {
                    finish()
                }
            }
        }
    }
}

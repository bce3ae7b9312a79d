/*
 * Binds one mission summary to a card view, deciding what each section shows from the model's
 * visibility flags and from its page tab: ongoing, upcoming or history. bind is the only public
 * entry point: it resets the click handlers and the title texts, runs the section binders, and
 * draws the pin last from the shared marked-id wrapper. Taps on the card, on the tier tracker and
 * on the pin go to the listeners passed to the constructor; when the bookmark listener is null,
 * pin taps are dropped.
 */
package ralvavo.missionlist

import android.content.Context
import android.view.MotionEvent
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.compose.util.LocalizedStringFormatter
import app.compose.util.PriceFormatter
import app.extension.getAppLocale
import app.models.CurrencyDisplayMode
import app.models.TripPoint
import app.ui.binding.MissionCardBinding
import app.ui.hide
import app.ui.setOnSafeClickListener
import app.ui.show
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.model.response.DriverMissionDelegate
import io.cyvenor.tada.driver.model.response.DriverMissionSummaryResponse
import io.cyvenor.tada.driver.model.response.MissionType
import io.cyvenor.tada.driver.model.response.RewardType
import io.cyvenor.tada.driver.ui.ralvavo.MissionTab
import io.cyvenor.tada.driver.ui.ralvavo.TierProgressType.Companion.toTierProgressType
import missions.MissionProgressAdapter
import missions.MissionProgressTrackerItem
import webview.PrimitiveWrapper

/**
 * Keeps only formatters, the view binding and listeners; all per-item data arrives through bind,
 * so one holder can be rebound to any mission.
 */
@Suppress("PrivatePropertyName")
class MissionViewHolder(
        private val priceFormatter: PriceFormatter,
        private val binding: MissionCardBinding,
        private val listener: MissionSummaryAdapter.ItemClickListener,
        private val markListener: MissionSummaryAdapter.BookMarkListener?,
        private val dateTimeLocalizeFormatter: LocalizedStringFormatter
) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        /**
         * Sends the mission id of the card that was tapped to the item listener.
         */
        private fun onRootClicked(holder: MissionViewHolder, model: DriverMissionSummaryResponse, view: View) {
            holder.listener.onItemClicked(model.id)
        }

        /**
         * Reads the wrapper when tapped rather than when bound, so a pin moved since the last bind
         * is seen; the listener gets the inverted state, true when this mission is not pinned now.
         */
        private fun onPinClicked(model: DriverMissionSummaryResponse, markedItemId: PrimitiveWrapper<String?>, holder: MissionViewHolder, view: View) {
            val marked = model.id == markedItemId.data
            holder.markListener?.onBookMarkClicked(model, !marked)
        }

        /**
         * A zero or negative tier end means there is no upper bound: end 0 gives the infinity
         * sign, end 20 gives 20.
         */
        private fun formatLimit(limit: Int) : String {
            return if (limit <= 0) "∞" else limit.toString()
        }
    }

    /**
     * The pin exists only on the ongoing tab and is hidden elsewhere; a pinned mission gets the
     * filled drawable, any other the empty one.
     */
    private fun updatePinIcon(context: Context, model: DriverMissionSummaryResponse, marked: Boolean) {
        if (model.pageType != MissionTab.ONGOING) {
            binding.pinIcon.isVisible = false
            return
        }

        val id = if (marked) {
            R.drawable.ic_pin_background
        } else {
            R.drawable.ic_pin_empty
        }
        binding.pinIcon.setImageDrawable(ContextCompat.getDrawable(context, id))

        binding.pinIcon.isVisible = true
    }

    private fun bindTierProgress(model: DriverMissionSummaryResponse, context: Context) {

        // Tiers lacking a start or an end are dropped, and a null tier list gives an empty
        // tracker; each remaining tier becomes one circle with its formatted reward and its start
        // to end range as the label.
        val progress = (model.tiers ?: emptyList()).mapNotNull { tier ->
            val start = tier.start ?: return@mapNotNull null
            val end = tier.end ?: return@mapNotNull null

            val rewardString = priceFormatter.applyPriceFormat(tier.rewardAmount, model.currency, TripPoint.START, CurrencyDisplayMode.SYMBOL).toString()

            MissionProgressTrackerItem(
                perTripAmountText = rewardString,
                start = start,
                end = end,
                bottomTitleText = context.getString(R.string.text_mission_tier, start.toString(), formatLimit(end)),
                tierProgressType = model.toTierProgressType(tier)
            )
        }

        // A new adapter and flexbox layout manager are made on each bind, which centres the
        // circles in rows that wrap onto a new line when they run out of width.
        val adapter = MissionProgressAdapter()
        val layoutManager = FlexboxLayoutManager(context).apply {
            justifyContent = JustifyContent.CENTER
            alignItems = AlignItems.CENTER
            flexDirection = FlexDirection.ROW
            flexWrap = FlexWrap.WRAP
        }

        with(binding) {

            // forward taps on the tier tracker to the row's click listener
            circleProgressTrackerRecyclerView.setOnTouchListener { _, event ->
                if (event.action == MotionEvent.ACTION_UP) {
                    listener.onItemClicked(model.id)
                }
                // Returning false leaves the touch unconsumed, so the tracker still handles the
                // event itself after the click is forwarded.
                return@setOnTouchListener false
            }

            circleProgressTrackerRecyclerView.run {
                this.layoutManager = layoutManager
                this.adapter = adapter
            }
        }

        adapter.submitList(progress)
    }

    private fun bindNumberAchieved(context: Context, model: DriverMissionSummaryResponse) {
        // When the flag is off the view is hidden and its old text is left in place.
        val visible = model.isNumberAchievedVisible
        binding.numberAchieved.isVisible = visible
        if (!visible) return

        val missionType = model.missionType
        val missionName = context.getString(missionType.message)

        // Total rides: reaching the target, e.g. achieved 10 of target 10, shows the celebration
        // text; an exceeded earning guarantee shows the proceed text; otherwise achieved of
        // target. Total earning shows the formatted achieved amount with a completed label. Any
        // other type uses the achieved of target text.
        val text = when (missionType) {
            MissionType.TOTAL_RIDES -> when {
                // target number of rides is reached
                model.achievedAmount >= model.nextTargetAmount -> {
                    "${context.getString(R.string.text_celebration)} ${model.nextTargetAmount} $missionName!"
                }
                model.rewardType == RewardType.EARNING_GUARANTEE && model.earningIsExceeded -> {
                    context.getString(R.string.text_total_rides_proceed)
                }
                else -> context.getString(R.string.text_total_amount_missions, model.achievedAmount, model.nextTargetAmount, missionName)
            }
            MissionType.TOTAL_EARNING -> {
                val achievedEarningAmount = priceFormatter.applyPriceFormat(model.achievedAmountAsDouble, model.currency)
                val completedText = context.getString(R.string.text_total_earning_completed)
                "$achievedEarningAmount $completedText"
            }
            else -> context.getString(R.string.text_total_amount_missions, model.achievedAmount, model.nextTargetAmount, missionName)
        }

        binding.numberAchieved.text = text
    }

    private fun bindProgressTrackers(context: Context, model: DriverMissionSummaryResponse) {
        // The bar takes precedence: when both flags are set, only the bar is filled with data.
        val (isBarVisible, isCircleVisible) = model.isBarProgressTrackerVisible to model.isCircleProgressTrackerVisible

        binding.barProgressTracker.isVisible = isBarVisible
        binding.circleProgressTrackerRecyclerView.isVisible = isCircleVisible

        when {
            isBarVisible -> {
                binding.barProgressTracker.setProgress(false, model, emptyList(), priceFormatter)
            }
            isCircleVisible -> {
                bindTierProgress(model, context)
            }
        }
    }

    /**
     * Rewards and reward earned both show rewardSummary; only the visibility flag that gates each
     * section differs.
     */
    private fun bindRewards(model: DriverMissionSummaryResponse) {
        val visible = model.isRewardsVisible
        binding.rewardsLayout.isVisible = visible
        if (!visible) return

        binding.rewards.text = model.rewardSummary
    }

    private fun bindRewardEarned(model: DriverMissionSummaryResponse) {
        val visible = model.isRewardEarnedVisible
        binding.rewardEarnedLayout.isVisible = visible
        if (!visible) return

        binding.rewardEarned.text = model.rewardSummary
    }

    private fun bindTimePeriod(context: Context, model: DriverMissionSummaryResponse) {
        // Time period is hidden on history, status is hidden on upcoming, and the spacer shows
        // only on ongoing.
        binding.timePeriod.isVisible = model.pageType != MissionTab.HISTORY
        binding.missionStatus.isVisible = model.pageType != MissionTab.UPCOMING
        binding.spacer.isVisible = model.pageType == MissionTab.ONGOING

        when (model.pageType) {
            MissionTab.ONGOING -> {

                // All-day missions show a fixed label in place of a formatted start and end
                // period.
                val text = if (model.allDay) {
                    context.getString(R.string.text_mission_all_day)
                } else {
                    model.getTimePeriod(context.getAppLocale(), dateTimeLocalizeFormatter)
                }
                binding.timePeriod.text = text

                // Availability chooses both the clock icon and the status: green with the ongoing
                // label, or the secondary colour with the unavailable label.
                val id = if (model.isMissionAvailable) {
                    R.drawable.ic_clock_green
                } else {
                    R.drawable.ic_clock_gray
                }
                binding.timePeriodIcon.setImageResource(id)

                val (colorResId, stringResId) = if (model.isMissionAvailable) {
                    R.color.green to R.string.text_ongoing
                } else {
                    R.color.generalSecondary to R.string.text_unavailable
                }

                binding.missionStatus.run {
                    this.text = context.getString(stringResId)
                    this.setTextColor(ContextCompat.getColor(context, colorResId))
                }
            }
            MissionTab.HISTORY -> {
                // On history, the status depends on whether a reward is available, and the right
                // icon shows only in that case; the left clock icon is always hidden.
                if (model.rewardAvailable) {
                    binding.missionStatus.text = context.getString(R.string.text_mission_status_reward)
                    binding.missionStatus.setTextColor(ContextCompat.getColor(context, R.color.green))
                    binding.timePeriodRightIcon.show()
                } else {
                    binding.missionStatus.text = context.getString(R.string.text_timeleft_no)
                    binding.missionStatus.setTextColor(ContextCompat.getColor(context, R.color.generalSecondary))
                    binding.timePeriodRightIcon.hide()
                }
                binding.timePeriodIcon.hide()
            }
            MissionTab.UPCOMING -> {
                // Upcoming cards put the countdown to the start in the period field; the status
                // view was already hidden above.
                binding.timePeriod.text = model.getStartsIn(context, dateTimeLocalizeFormatter)
                binding.timePeriod.setTextColor(ContextCompat.getColor(context, R.color.generalSecondary))
                binding.timePeriodIcon.setImageResource(R.drawable.ic_clock_gray)
            }
        }
    }

    private fun bindTimeLeft(context: Context, model: DriverMissionSummaryResponse) {
        // Time left applies to ongoing missions only and is hidden on the other tabs.
        if (model.pageType != MissionTab.ONGOING) {
            binding.timeLeft.hide()
            return
        }

        // Each value is read from a new DriverMissionDelegate over the model. With time remaining,
        // under a day gives hours and minutes, e.g. 135 minutes gives 2 and 15; otherwise it gives
        // days, or empty text when isTimeLeftVisible is false.
        if (DriverMissionDelegate(model).minutesLeft > 0) {
            val timeLeftString = if (DriverMissionDelegate(model).lessThanDay) {
                // mission ends in few hours
                context.getString(
                    R.string.text_timeleft_hours_minutes,
                    DriverMissionDelegate(model).minutesLeft / 60,
                    DriverMissionDelegate(model).minutesLeft % 60
                )
            } else if (!DriverMissionDelegate(model).isTimeLeftVisible) {
                ""
            } else {
                // mission ends within few days
                context.getString(R.string.text_timeleft, DriverMissionDelegate(model).daysLeft)
            }

            binding.timeLeft.run {
                text = timeLeftString
                setTextColor(ContextCompat.getColor(context, R.color.yellow))
            }
        } else {
            // Zero or negative minutes left shows the no-time label in the secondary colour.
            binding.timeLeft.run {
                text = context.getString(R.string.text_timeleft_no)
                setTextColor(ContextCompat.getColor(context, R.color.generalSecondary))
            }
        }
    }

    fun bind(model: DriverMissionSummaryResponse?, markedItemId: PrimitiveWrapper<String?>) {
        // A null model, such as a paging placeholder, returns before any view or handler is
        // touched.
        model ?: return
        val context = binding.root.context
        // The handlers capture this model and the wrapper, so they are set again on each bind to
        // follow the item a recycled holder now shows.
        binding.root.setOnSafeClickListener { onRootClicked(this, model, it) }
        binding.pinIcon.setOnSafeClickListener { onPinClicked(model, markedItemId, this, it) }

        binding.duration.text = model.getDuration(context.getAppLocale(), dateTimeLocalizeFormatter)
        binding.missionTitle.text = model.title
        binding.description.text = model.summary

        bindRewards(model)
        bindProgressTrackers(context, model)
        bindRewardEarned(model)
        bindNumberAchieved(context, model)
        bindTimePeriod(context, model)
        bindTimeLeft(context, model)

        // Compares against the wrapper's current id, which the adapter may have moved; cards not
        // on the ongoing tab hide the pin whatever the result.
        val isMissionMarked = markedItemId.data == model.id
        updatePinIcon(context, model, isMissionMarked)
    }
}

/*
 * Binds one RecyclerView tier row from a MissionDetailItem and ignores every item that is not a
 * Bar. The label is the target amount plus a criteria word. Earnings are currency-formatted
 * through PriceFormatter, and other types are truncated to whole numbers. Reaching the tier shows
 * both icons, and tab, reward availability and exceeded earnings choose the reward icon's image.
 */
package io.cyvenor.tada.driver.ui.ralvavo.missiondetail

import android.annotation.SuppressLint
import android.text.SpannableStringBuilder
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.RewardTierBinding
import app.compose.util.PriceFormatter
import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.model.response.MissionType
import io.cyvenor.tada.driver.ui.ralvavo.MissionTab

class RewardViewHolder(
    private val binding: RewardTierBinding,
    private val priceFormatter: PriceFormatter,
) : RecyclerView.ViewHolder(binding.root) {

    private val context = binding.root.context

    /**
     * Captured once so a recycled holder can restore the layout's own icon after showing the
     * exclamation mark.
     */
    private val defaultRewardIcon = binding.rewardIcon.drawable

    @SuppressLint("SetTextI18n", "NotifyDataSetChanged")
    fun bind(item: MissionDetailItem) {
        // Non-Bar items leave the views as a previous bind set them.
        if (item !is MissionDetailItem.Bar) return

        val missionCriteriaTypeValue = when (item.missionType) {
            MissionType.TOTAL_RIDES -> {
                context.getString(R.string.ride)
            }

            MissionType.TOTAL_EARNING -> {
                item.currency.code + " " + context.getString(R.string.earning)
            }

            else -> {
                ""
            }
        }

        val missionCriteriaTargetValue = if (item.missionType == MissionType.TOTAL_EARNING) {
            priceFormatter.applyCurrencyFormat(
                item.missionCriteria.targetAmount,
                item.currency
            )
        } else {
            // toInt truncates, so a target of 10.7 shows as 10.
            item.missionCriteria.targetAmount.toInt().toString()
        } + " " + missionCriteriaTypeValue

        binding.tier.text = missionCriteriaTargetValue
        // With achievedTier 2, tiers 1 and 2 show the icon but tier 3 does not.
        binding.tierIcon.isVisible = item.achievedTier >= item.missionCriteria.tier

        // Outside ONGOING with no reward available, or whenever earnings are exceeded on any tab.
        if (
            (
                item.pageType != MissionTab.ONGOING &&
                    !item.rewardAvailable
                ) ||
            item.earningIsExceeded
        ) {
            binding.rewardIcon.setImageResource(R.drawable.ic_exclamation_mark)
        } else {
            // Needed because holders are reused; otherwise a row could keep a stale exclamation
            // mark.
            binding.rewardIcon.setImageDrawable(defaultRewardIcon)
        }

        binding.rewardIcon.isVisible = item.achievedTier >= item.missionCriteria.tier

        val rewards = item.rewards

        val rewardText = SpannableStringBuilder()
        // The plus prefix appears only when the reward description is null or empty.
        if (item.missionCriteria.rewardDescription.isNullOrEmpty()) {
            rewardText.append("+ ")
        }
        rewardText.append(rewards)
        binding.rewards.text = rewardText

        // Hides the divider under the last row.
        binding.divider.isVisible = !item.isLast
    }
}

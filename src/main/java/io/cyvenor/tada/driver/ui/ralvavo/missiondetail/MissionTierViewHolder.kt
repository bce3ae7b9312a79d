/*
 * Fills one tier row of the mission detail list from a MissionDetailItem.Circle. Texts come
 * straight from the item. A Completed tier shows both the eligible and earned icons. Locked tiers
 * colour the two description texts differently from all other tiers. The divider is hidden only on
 * the row marked isLast.
 */
package io.cyvenor.tada.driver.ui.ralvavo.missiondetail

import android.content.Context
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.TripProgressBinding
import io.cyvenor.tada.driver.ui.ralvavo.TierProgressType

class MissionTierViewHolder(
    private val binding: TripProgressBinding,
) : RecyclerView.ViewHolder(binding.root) {

    private val context = binding.root.context

    /**
     * Returns a resolved colour value, not a resource id, so the result can be passed directly to
     * setTextColor.
     */
    private fun getTierColor(item: MissionDetailItem.Circle, context: Context): Int {
        // color resource ids for locked and other tiers
        val colorRes =
            if (item.tierProgressType is TierProgressType.Locked) 2131099901
            else 2131099704

        return ContextCompat.getColor(context, colorRes)
    }

    private fun isEligibleTripTier(item: MissionDetailItem.Circle): Boolean {
        return item.tierProgressType is TierProgressType.Completed
    }

    fun bind(
        model: MissionDetailItem,
    ) {
        // Any other item type returns early, so a recycled holder keeps the views of the row it
        // showed before.
        if (model !is MissionDetailItem.Circle) return
        model.run {
            binding.progressTracker.setDesc(perTripAmountText)
            binding.titleText.text = titleText
            binding.eligibleTripDescText.text = eligibleTripDescText
            binding.progressTracker.setTierProgressType(tierProgressType)
            binding.eligibleTripIcon.isVisible = isEligibleTripTier(model)
            binding.earnedIcon.isVisible = isEligibleTripTier(model)
            binding.earnedDescText.text = earnedReward
            binding.divider.isVisible = model.isLast.not()
            binding.eligibleTripDescText.setTextColor(getTierColor(model, context))
            binding.earnedDescText.setTextColor(getTierColor(model, context))
        }
    }

}

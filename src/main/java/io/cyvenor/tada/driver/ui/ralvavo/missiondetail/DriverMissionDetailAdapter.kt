/*
 * Adapter that turns a list of mission-detail items into rows of two kinds, choosing the layout
 * and holder from each item's view type and binding the item to the matching holder.
 */
package io.cyvenor.tada.driver.ui.ralvavo.missiondetail

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.RewardTierBinding
import app.ui.binding.TripProgressBinding
import app.compose.util.PriceFormatter

class DriverMissionDetailAdapter(
    private val priceFormatter: PriceFormatter
) : ListAdapter<MissionDetailItem, RecyclerView.ViewHolder>(
    MissionDetailItemDiff.diffCallback
) {
    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        // The number returned here comes back as viewType in onCreateViewHolder, where
        // ChartType.fromValue maps it to a case.
        return item.viewType.value
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val chartType = ChartType.fromValue(viewType)
        return when (chartType) {
            ChartType.Circle -> {
                // Inflated with attachToParent false because RecyclerView adds the row view
                // itself.
                val binding = TripProgressBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                MissionTierViewHolder(binding)
            }
            ChartType.Bar -> {
                val binding = RewardTierBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                // Only Bar rows receive the price formatter.
                RewardViewHolder(binding, priceFormatter)
            }
            else -> throw IllegalArgumentException("Illegal viewHolder")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        // Holders are matched by class, and no other holder type can reach here because creation
        // throws for unknown view types.
        when (holder) {
            is MissionTierViewHolder -> {
                holder.bind(item)
            }
            is RewardViewHolder -> {
                holder.bind(item)
            }
        }
    }
}

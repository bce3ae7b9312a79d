/*
 * Shows progress tracker items in a RecyclerView and diffs submitted lists with
 * MissionItemDiffCallback, so only changed rows rebind. Each row inflates a ProgressTrackerBinding
 * and copies the item's tier progress type, per-trip amount text and bottom title into it.
 */
package missions

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ProgressTrackerBinding

internal class MissionProgressAdapter :
    ListAdapter<MissionProgressTrackerItem, MissionProgressAdapter.MissionProgressViewHolder>(MissionItemDiffCallback.ITEM_CALLBACK) {

    /**
     * getItem reads from the list last submitted through submitList.
     */
    override fun onBindViewHolder(holder: MissionProgressViewHolder, position: Int) {
        with(getItem(position)) {
            holder.bind(this)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MissionProgressViewHolder =
        MissionProgressViewHolder(
            ProgressTrackerBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )

    class MissionProgressViewHolder(
        val binding: ProgressTrackerBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: MissionProgressTrackerItem) {
            binding.apply {
                progressTracker.apply {
                    setTierProgressType(item.tierProgressType)
                    setDesc(item.perTripAmountText)
                }
                bottomTitleText.text = item.bottomTitleText
            }
        }
    }
}

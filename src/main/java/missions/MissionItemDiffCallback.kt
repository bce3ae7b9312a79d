/*
 * Tells a list adapter how to diff progress items. Items match when start and end are equal, and
 * contents match by full data-class equality.
 */
package missions

import androidx.recyclerview.widget.DiffUtil

internal object MissionItemDiffCallback {
    val ITEM_CALLBACK = object: DiffUtil.ItemCallback<MissionProgressTrackerItem>() {
        override fun areItemsTheSame(oldItem: MissionProgressTrackerItem, newItem: MissionProgressTrackerItem): Boolean =
            oldItem.start == newItem.start && oldItem.end == newItem.end

        override fun areContentsTheSame(oldItem: MissionProgressTrackerItem, newItem: MissionProgressTrackerItem): Boolean =
            oldItem == newItem
    }
}

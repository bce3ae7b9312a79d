/*
 * Supplies the callback that ListAdapter uses to diff the old and new mission-detail item lists on
 * each submission.
 */
package io.cyvenor.tada.driver.ui.ralvavo.missiondetail

import androidx.recyclerview.widget.DiffUtil

object MissionDetailItemDiff {
    val diffCallback = object : DiffUtil.ItemCallback<MissionDetailItem>() {
        // Items of the same subtype are treated as the same item
        override fun areItemsTheSame(oldItem: MissionDetailItem, newItem: MissionDetailItem): Boolean {
            // Field values are ignored here, so an edited Circle updates its row in place, and a
            // Circle never matches a Bar.
            return (oldItem is MissionDetailItem.Circle &&
                newItem is MissionDetailItem.Circle) ||
                (oldItem is MissionDetailItem.Bar &&
                    newItem is MissionDetailItem.Bar)
        }

        override fun areContentsTheSame(oldItem: MissionDetailItem, newItem: MissionDetailItem): Boolean {
            // Any field difference detected by equals makes that row rebind.
            return oldItem == newItem
        }
    }
}

/*
 * Tells the paging list how to compare booking rows: the same rideId means the same ride, and
 * equal items (by ==) need no rebind.
 */
package ui.booking

import androidx.recyclerview.widget.DiffUtil
import io.cyvenor.tada.driver.model.PelleTorListItem

object BookingItemDiff {
    val itemCallback = object : DiffUtil.ItemCallback<PelleTorListItem>() {
        override fun areItemsTheSame(oldItem: PelleTorListItem, newItem: PelleTorListItem): Boolean =
            oldItem.rideId == newItem.rideId

        override fun areContentsTheSame(oldItem: PelleTorListItem, newItem: PelleTorListItem): Boolean =
            oldItem == newItem
    }
}

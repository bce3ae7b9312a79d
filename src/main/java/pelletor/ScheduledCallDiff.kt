/*
 * Tells the list adapter that two items are one row when their ride ids match, and that the row
 * needs rebinding whenever the items are not equal.
 */
package pelletor

import androidx.recyclerview.widget.DiffUtil
import io.cyvenor.tada.driver.model.PelleTorListItem

object ScheduledCallDiff {
    val DIFF_CALLBACK = object : DiffUtil.ItemCallback<PelleTorListItem>() {
        override fun areItemsTheSame(oldItem: PelleTorListItem, newItem: PelleTorListItem): Boolean {
            return oldItem.rideId == newItem.rideId
        }

        override fun areContentsTheSame(oldItem: PelleTorListItem, newItem: PelleTorListItem): Boolean {
            return oldItem == newItem
        }
    }
}

/*
 * Tells list diffing that two rows are the same ride when their ids match, and that a row needs
 * rebinding when the models are unequal.
 */
package ride.list

import androidx.recyclerview.widget.DiffUtil
import io.cyvenor.tada.driver.model.response.RideModel

object RideDiff {
    val itemCallback = object : DiffUtil.ItemCallback<RideModel>() {
        override fun areItemsTheSame(oldItem: RideModel, newItem: RideModel): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: RideModel, newItem: RideModel): Boolean {
            return oldItem == newItem
        }
    }
}

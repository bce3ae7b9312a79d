/*
 * Shows rides in a RecyclerView. ListAdapter diffs each submitted list through RideDiff, each row
 * is inflated from RideHistoryItemBinding and filled by RideViewHolder.bind, and every holder
 * reports taps to the one RideClickListener passed in.
 */
package ride.list

import androidx.recyclerview.widget.ListAdapter
import android.view.LayoutInflater
import android.view.ViewGroup
import app.compose.util.PriceFormatter
import app.ui.binding.RideHistoryItemBinding
import io.cyvenor.tada.driver.model.response.RideModel

class RideAdapter(private val priceFormatter: PriceFormatter, private val listener: RideClickListener) :
    ListAdapter<RideModel, RideViewHolder>(RideDiff.itemCallback) {

    override fun onBindViewHolder(holder: RideViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RideViewHolder =
        RideViewHolder(priceFormatter, parent.context, RideHistoryItemBinding.inflate(LayoutInflater.from(parent.context), parent, false),listener)

    interface RideClickListener {
        fun onClick(ride: RideModel)
    }
}

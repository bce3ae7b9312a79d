/*
 * Paged adapter for bookings that builds a row holder for each row, binds it from the loaded page
 * and passes row taps out by ride id.
 */
package ui.booking

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView
import app.compose.util.LocalizedStringFormatter
import app.ui.binding.RideItemBinding
import io.cyvenor.tada.driver.model.PelleTorListItem

class BookingListAdapter(
    private val listener: GoDetailListener,
    private val dateTimeLocalizeFormatter: LocalizedStringFormatter
) : PagingDataAdapter<PelleTorListItem, RecyclerView.ViewHolder>(BookingItemDiff.itemCallback) {
    /**
     * The screen implements this to open a ride's details; it receives the tapped row's rideId.
     */
    interface GoDetailListener {
        fun goDetail(rideId: String)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as? BookingItemViewHolder)?.bind(getItem(position))
    }

    /**
     * viewType is ignored, so every holder is a BookingItemViewHolder and the safe cast in
     * onBindViewHolder always succeeds.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        parent.context.let {
            BookingItemViewHolder(
                it,
                RideItemBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                listener,
                dateTimeLocalizeFormatter
            )
        }
}

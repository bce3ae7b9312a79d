/*
 * Shows PelleTorListItem rows in a RecyclerView and lets the list adapter work out changes between
 * submitted lists through ScheduledCallDiff. Each new row gets a freshly inflated RideItemBinding
 * and a view holder that shares this adapter's listener and formatter, so a tap on any row reaches
 * the same listener with that row's ride id.
 */
package pelletor

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import app.compose.util.LocalizedStringFormatter
import app.ui.binding.RideItemBinding
import io.cyvenor.tada.driver.model.PelleTorListItem

class ScheduledCallAdapter(
    private val listener: Listener,
    private val dateTimeLocalizeFormatter: LocalizedStringFormatter,
) : ListAdapter<PelleTorListItem, ScheduledCallViewHolder>(ScheduledCallDiff.DIFF_CALLBACK) {

    interface Listener {
        fun goDetail(rideId: String)
    }

    @SuppressLint("CheckResult")
    override fun onBindViewHolder(holder: ScheduledCallViewHolder, position: Int) {
        // getItem reads from the list most recently given to submitList.
        holder.bind(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, itemViewType: Int): ScheduledCallViewHolder =
        ScheduledCallViewHolder(
            context = parent.context,
            binding = RideItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            ),
            listener = listener,
            dateTimeLocalizeFormatter = dateTimeLocalizeFormatter,
        )
}

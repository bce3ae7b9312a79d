/*
 * Shows a full, non-paged list of mission summaries and keeps at most one of them pinned. The
 * pinned id lives in one mutable wrapper shared by every holder. submitList seeds it, and the
 * bookmark listener given to each new holder toggles it, then redraws only the rows whose pin
 * state changed.
 */
package ralvavo.missionlist

import app.compose.util.LocalizedStringFormatter
import app.compose.util.PriceFormatter
import androidx.recyclerview.widget.ListAdapter
import android.view.LayoutInflater
import android.view.ViewGroup
import io.cyvenor.tada.driver.model.response.DriverMissionSummaryResponse
import app.ui.binding.MissionCardBinding
import webview.PrimitiveWrapper

class MissionSummaryAdapter(
    private val priceFormatter: PriceFormatter,
    private val listener: ItemClickListener,
    private val markListener: BookMarkListener,
    private val dateTimeLocalizeFormatter: LocalizedStringFormatter
) : ListAdapter<DriverMissionSummaryResponse, MissionViewHolder>(MissionDiffCallbackHolder.diffCallback) {

    var markedItemId: PrimitiveWrapper<String?> = PrimitiveWrapper(null)

    override fun submitList(list: List<DriverMissionSummaryResponse>?) {
        // The first item flagged marked wins, and a null list or one with no marked item clears
        // the pin; this runs before super so rebinds already read the new id.
        markedItemId.data = list?.firstOrNull { it.marked }?.id
        super.submitList(list)
    }

    override fun onBindViewHolder(holder: MissionViewHolder, position: Int) {
        holder.bind(getItem(position), markedItemId)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MissionViewHolder {

        val bookMarkListener = object : BookMarkListener {
            override fun onBookMarkClicked(model: DriverMissionSummaryResponse, mark: Boolean) {
                markListener.onBookMarkClicked(model, mark)
                // The mark flag is only passed on; locally the pin toggles: tapping the pinned
                // mission clears it, and tapping any other moves the pin there.
                val unmarkedId = markedItemId.data
                markedItemId.data = if (unmarkedId == model.id) null else model.id
                // Example: pin at index 2, tap index 5 notifies {2, 5}; tap index 5 again notifies
                // {5}, since the set merges the equal indexes; an id not in the list gives -1,
                // which is filtered out.
                currentList.run {
                    setOf(
                            indexOfFirst { it.id == unmarkedId },
                            indexOfFirst { it.id == model.id }
                    )
                }.filter { it != -1 }.forEach { index ->
                    notifyItemChanged(index)
                }
            }
        }
        return MissionViewHolder(priceFormatter, MissionCardBinding.inflate(LayoutInflater.from(parent.context), parent, false), listener, bookMarkListener, dateTimeLocalizeFormatter)
    }

    interface ItemClickListener {
        fun onItemClicked(id: String)
    }

    interface BookMarkListener {
        fun onBookMarkClicked(model: DriverMissionSummaryResponse, mark: Boolean)
    }
}

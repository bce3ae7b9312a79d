/*
 * Shows paged mission summaries as MissionViewHolder cards, diffed through
 * MissionDiffCallbackHolder2. Holders are built with a null bookmark listener, so pin taps on
 * these cards reach no listener.
 */
package ralvavo.missionlist

import androidx.paging.PagingDataAdapter
import android.view.LayoutInflater
import android.view.ViewGroup
import app.compose.util.LocalizedStringFormatter
import app.compose.util.PriceFormatter
import io.cyvenor.tada.driver.model.response.DriverMissionSummaryResponse
import app.ui.binding.MissionCardBinding
import webview.PrimitiveWrapper

class MissionPagingAdapter(
        private val priceFormatter: PriceFormatter,
        private val listener: MissionSummaryAdapter.ItemClickListener,
        private val dateTimeLocalizeFormatter: LocalizedStringFormatter
) : PagingDataAdapter<DriverMissionSummaryResponse, MissionViewHolder>(MissionDiffCallbackHolder2.diffCallback) {

    override fun onBindViewHolder(holder: MissionViewHolder, position: Int) {
        // getItem may return null for a placeholder, and bind then returns early; the fresh empty
        // wrapper means no card here is ever drawn as pinned.
        holder.bind(getItem(position), PrimitiveWrapper(null))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MissionViewHolder {
        return MissionViewHolder(
            priceFormatter,
            MissionCardBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            listener,
            null,
            dateTimeLocalizeFormatter
        )
    }
}

/*
 * Provides the DiffUtil item callback that MissionPagingAdapter diffs its pages with: matching ids
 * mark the same mission, and equals decides whether that mission's row must be rebound.
 */
package ralvavo.missionlist

import androidx.recyclerview.widget.DiffUtil
import io.cyvenor.tada.driver.model.response.DriverMissionSummaryResponse

internal object MissionDiffCallbackHolder2 {
    val diffCallback = object : DiffUtil.ItemCallback<DriverMissionSummaryResponse>() {
        override fun areItemsTheSame(oldItem: DriverMissionSummaryResponse, newItem: DriverMissionSummaryResponse) =
            oldItem.id == newItem.id

        override fun areContentsTheSame(oldItem: DriverMissionSummaryResponse, newItem: DriverMissionSummaryResponse) =
            oldItem == newItem
    }
}

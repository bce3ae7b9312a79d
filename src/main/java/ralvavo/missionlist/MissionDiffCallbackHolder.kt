/*
 * Supplies the DiffUtil item callback for mission summary lists: two entries are the same mission
 * when their ids match, and are unchanged when equals reports the whole objects equal.
 */
package ralvavo.missionlist

import androidx.recyclerview.widget.DiffUtil
import io.cyvenor.tada.driver.model.response.DriverMissionSummaryResponse

internal object MissionDiffCallbackHolder {
    val diffCallback = object : DiffUtil.ItemCallback<DriverMissionSummaryResponse>() {
        override fun areItemsTheSame(oldItem: DriverMissionSummaryResponse, newItem: DriverMissionSummaryResponse) =
                oldItem.id == newItem.id

        override fun areContentsTheSame(oldItem: DriverMissionSummaryResponse, newItem: DriverMissionSummaryResponse) =
                oldItem == newItem
    }
}

/*
 * Converts a MaintenanceWindow into a MaintenanceUiModel. The description becomes the main text
 * and the formatted period becomes the sub text.
 */
package app.mapper

import app.inbox.MaintenanceWindow
import io.cyvenor.tada.driver.ui.receiving.MaintenanceUiModel
import org.joda.time.DateTime

class ReceivingPresentationMapper {

    fun toPresentation(input: MaintenanceWindow): MaintenanceUiModel {
        // Joda's DateTime(Long) reads each value as epoch milliseconds in the default time zone.
        val startAt = input.startAt?.let { DateTime(it.toLong()) }
        val endAt = input.endAt?.let { DateTime(it.toLong()) }

        // The period is built only when both ends are present, as "start - end" in the yyyy.MM.dd
        // HH:mm pattern. If either end is missing, subDesc is null.
        val period: String? = if (startAt != null && endAt != null) {
            val formatter = "yyyy.MM.dd HH:mm"
            val start = startAt.toString(formatter)
            val end = endAt.toString(formatter)
            "$start - $end"
        } else null

        return MaintenanceUiModel(
            mainDesc = input.description,
            subDesc = period
        )
    }

    companion object
}

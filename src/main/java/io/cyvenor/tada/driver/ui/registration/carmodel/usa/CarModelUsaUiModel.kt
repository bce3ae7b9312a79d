package io.cyvenor.tada.driver.ui.registration.carmodel.usa

import android.content.Context
import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.ui.registration.carmodel.SpinnerUiState

/**
 * The chosen car in the order the form shows it: maker, model, class, seats, engine type, colour,
 * and whether the WAV question is shown.
 */
data class CarModelUsaUiModel(
    val first: String,
    val second: String,
    val third: String?,
    val forth: Int?,
    val fifth: SpinnerUiState,
    val sixth: String,
    val seventh: Boolean?,
) {
    /** The non-blank parts that name the car: maker and model, class, and the seat label. */
    fun toModelCarList(context: Context): List<String> = listOfNotNull(
        "$first $second".trim().ifEmpty { null },
        third?.ifEmpty { null },
        forth?.let { context.getString(R.string.car_view_seat_format, it.toString()) },
    )
}

/*
 * Turns a reservation-penalty HTTP error from the waiting-call list's paging loads into a confirm
 * popup on the host activity. emit takes the first error among the load states, reads the server's
 * error body and parses its until timestamp with the app locale. It then formats the date and time
 * through the fragment's formatDateTime before showing the popup.
 */
package ui.booking

import app.ui.toErrorResponse
import app.models.AppLocale
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import com.prisania.easiway.ewsharedlibrary.Models.Responses.AdvErrorResponseModel
import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.ui.pelletor.PelleTorActivity
import kotlinx.coroutines.flow.FlowCollector
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat
import retrofit2.HttpException

class LoadStateErrorHandler(private val fragment: WaitingCallFragment) : FlowCollector<CombinedLoadStates> {
    override suspend fun emit(loadStates: CombinedLoadStates) {
        // Prepend is checked first, then append, then refresh, so only one error is handled per
        // emission even when several loads failed.
        val errorState = loadStates.prepend as? LoadState.Error
            ?: loadStates.append as? LoadState.Error
            ?: loadStates.refresh as? LoadState.Error
        errorState?.let {
            // No popup appears unless the host is PelleTorActivity and the failure is an
            // HTTP error whose body parses to AdvErrorResponseModel with an until value.
            val activity = fragment.activity as? PelleTorActivity ?: return@let
            val errorResponse = ((it.error as? HttpException)?.response()?.errorBody()?.toErrorResponse() as? AdvErrorResponseModel) ?: return@let
            val until = errorResponse.until ?: return@let
            when (errorResponse.code) {
                "driver_has_reservation_penalty" -> {
                    val locale = AppLocale.fromLocale(activity.getLocale()).locale
                    val formatter = DateTimeFormat.forPattern("dd-MM-yy HH:mm").withLocale(locale)
                    // The text must match the two-digit pattern, e.g. "05-03-24 14:30" gives 5
                    // March 2024 at 14:30. A mismatch ends handling quietly with no popup.
                    val untilDT = try { DateTime.parse(until, formatter) } catch (e: IllegalArgumentException) { return@let }
                    val titleText = fragment.getString(R.string.common_booking_on_hold)
                    // untilDT.toString() yields ISO text, which formatDateTime parses again and
                    // shifts to the device's default zone before formatting.
                    val contentString = fragment.getString(
                        R.string.booking_on_hold_description,
                        fragment.formatDateTime(untilDT.toString(), "dd MMM yyyy", locale),
                        fragment.formatDateTime(untilDT.toString(), "hh:mm a", locale),
                    )

                    activity.showConfirmPopup(titleText, contentString)
                }
                else -> { return@let }
            }
        }
    }
}

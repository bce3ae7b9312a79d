package io.cyvenor.tada.driver.ui.setting.hourlyrental

import booking.CheckBookingConfirmation
import app.bank.display.CalendarType
import app.checkbooking.RentalCompany
import app.designsystem.component.MvlImageData
import app.designsystem.component.MvlSampleImageData
import io.cyvenor.tada.driver.model.response.DocumentDescription
import org.joda.time.DateTime

/**
 * UI State for Hourly Rental feature
 */
data class HourlyRentalUiState(
    val descriptionList: List<DocumentDescription>? = null,
    val rentalCompany: String? = null, // Stores RentalCompany value
    val rentalCompanyVisibleText: String? = null, // Text shown for the rental company in the UI
    val showRentalCompanyDialog: Boolean = false,
    val showDatePicker: Boolean = false,
    val calendarType: CalendarType = CalendarType.ISO, // CalendarType for DatePicker
    val isStartDatePicker: Boolean = true, // true = start date, false = end date
    val carMaker: String? = null,
    val carModel: String? = null,
    val carColour: String? = null,
    val carType: Int? = null,
    val vehiclePlateNumber: String? = null,
    val bookingConfirmationNumber: String? = null,
    val bookingConfirmationNumberVerifyModel: CheckBookingConfirmation? = null,
    val bookingConfirmationNumberError: String? = null, // Error message for invalid booking number
    val selectedStartDate: DateTime? = null, // Selected start date from date picker
    val selectedEndDate: DateTime? = null, // Selected end date from date picker
    val bookingConfirmationImage: MvlImageData = MvlImageData(), // Booking confirmation image (actual upload image)
    val bookingConfirmationImageSample: MvlSampleImageData = MvlSampleImageData(), // Booking confirmation sample image
    val phDecalImage: MvlImageData = MvlImageData(), // PH Decal image (actual upload image)
    val phDecalImageSample: MvlSampleImageData = MvlSampleImageData() // PH Decal sample image
) {
    /**
     * Get rental company as RentalCompany enum
     */
    val rentalCompanyType: RentalCompany?
        get() = RentalCompany.fromName(rentalCompany)

    /**
     * Get effective start date:
     * - TRIBECAR: bookingConfirmationNumberVerifyModel의 bookingStartDateTime 우선
     * - 그 외: selectedStartDate 사용
     */
    val getStartDate: DateTime?
        get() = if (isTribecar) {
            // When isTribecar is true, the verified booking's start time wins. selectedStartDate
            // is used only while no verify model is set or its bookingStartDateTime is null, so
            // the result is null only when both are null.
            bookingConfirmationNumberVerifyModel?.bookingStartDateTime
                ?: selectedStartDate
        } else {
            // For other companies, bookingConfirmationNumberVerifyModel is ignored even if it is
            // set.
            selectedStartDate
        }

    /**
     * Get effective end date:
     * - TRIBECAR: bookingConfirmationNumberVerifyModel의 bookingEndDateTime 우선
     * - 그 외: selectedEndDate 사용
     */
    val getEndDate: DateTime?
        get() = if (isTribecar) {
            // The end date follows the same fallback as the start date.
            bookingConfirmationNumberVerifyModel?.bookingEndDateTime
                ?: selectedEndDate
        } else {
            selectedEndDate
        }

    /**
     * Get effective vehicle plate number:
     * - TRIBECAR: bookingConfirmationNumberVerifyModel의 registrationPlateNo 우선
     * - 그 외: vehiclePlateNumber 사용
     */
    val getVehiclePlateNumber: String?
        get() = if (isTribecar) {
            // The verified registrationPlateNo overrides the typed vehiclePlateNumber. The typed
            // value is returned only when the verify model or its plate is null.
            bookingConfirmationNumberVerifyModel?.registrationPlateNo
                ?: vehiclePlateNumber
        } else {
            vehiclePlateNumber
        }

    /**
     * Get effective car model:
     * - TRIBECAR: bookingConfirmationNumberVerifyModel의 carModel 우선
     * - 그 외: carModel 사용
     */
    val getCarModel: String?
        get() = if (isTribecar) {
            // Only the model has this override. carMaker and carColour always come from the typed
            // fields.
            bookingConfirmationNumberVerifyModel?.carModel
                ?: carModel
        } else {
            carModel
        }
}

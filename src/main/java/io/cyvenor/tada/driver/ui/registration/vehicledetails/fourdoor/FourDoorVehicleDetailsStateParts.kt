package io.cyvenor.tada.driver.ui.registration.vehicledetails.fourdoor

import io.cyvenor.tada.driver.model.DocumentField
import io.cyvenor.tada.driver.model.DriverDocumentModel
import io.cyvenor.tada.driver.ui.registrationApplication.DocumentStatus2
import java.util.Calendar
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull

/** The status of the car model document. */
val DriverDocumentModel.statusType: DocumentStatus2
    get() = getDocumentStatusType(DocumentField.CarModel.value)

val VehicleDetailsUiState.registerDgFourDoorVehicleDetails: RegisterDgFourDoorVehicleDetails
    get() = RegisterDgFourDoorVehicleDetails(carColorSpinnerList.map { it.second }.toTypedArray(), selectedOwnershipType)

/** A hired car: the driver holds a hire car permit for it. */
val OwnershipType.isRentCar: Boolean
    get() = this == OwnershipType.HireCarPermit

val VehicleDetailsUiState.carSearchInputState: CarSearchState.InputFieldViewState?
    get() = carSearchState.inputFieldViewState

/** False only for a picked car whose model year is after this year. */
val CarSearchState.InputFieldViewState.isAboveLimitedCarManufactureYear: Boolean
    get() {
        val year = selectedCarInfo?.year ?: return true
        return year < 0 || year <= Calendar.getInstance().get(Calendar.YEAR)
    }

/** The non-null values that pass [predicate]. */
fun <T : Any> Flow<T?>.nonNullFilteredFlow(predicate: (T) -> Boolean): Flow<T> = filterNotNull().filter { predicate(it) }

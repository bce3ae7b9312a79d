/*
 * Models what the vehicle-details screen shows for each vehicle kind as immutable data classes.
 * Both variants share a document status, an optional driver type and optional document
 * descriptions, and each adds sample images built from string resources. With defaults on every
 * field, a caller can start from an empty state and derive updated ones with copy.
 */
package io.cyvenor.tada.driver.ui.registration.vehicledetails.taxi

import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.model.DriverType
import io.cyvenor.tada.driver.model.response.DocumentDescription
import io.cyvenor.tada.driver.ui.registrationApplication.DocumentStatus2

sealed interface TaxiVehicleDetailsState {

    /**
     * Defaults to DocumentStatus2.NoStatus in both variants until a caller supplies another
     * status.
     */
    val statusType : DocumentStatus2

    val driverType : DriverType?

    val description : List<DocumentDescription>?

    data class TaxiState(override val statusType: DocumentStatus2 = DocumentStatus2.NoStatus,
                         override val driverType: DriverType? = null,
                         override val description: List<DocumentDescription>? = null,
                         val carPhotoSample : SampleImage = SampleImage(R.string.taxi_vehicle_car_photo_front_text),
                         val vehicleLicenseSample: SampleImage = SampleImage(R.string.taxi_vehicle_taxi_cab_driving_license)) : TaxiVehicleDetailsState {

        // Prints the label Taxi instead of the class name TaxiState that the generated data-class
        // toString would use.
        override fun toString(): String =
            "Taxi(statusType=$statusType, driverType=$driverType, description=$description, carPhotoSample=$carPhotoSample, vehicleLicenseSample=$vehicleLicenseSample)"
    }

    /**
     * Differs from the taxi variant only by a third sample image for vehicle registration,
     * alongside the photo and licence samples.
     */
    data class FourDoorVehicleState(override val statusType: DocumentStatus2 = DocumentStatus2.NoStatus,
                                    override val driverType: DriverType? = null,
                                    override val description: List<DocumentDescription>? = null,
                                    val carPictureSample : SampleImage = SampleImage(R.string.taxi_vehicle_car_photo_front_text),
                                    val vehicleLicenseSample : SampleImage = SampleImage(R.string.taxi_vehicle_four_door_driver_license),
                                    val vehicleRegisterSample : SampleImage = SampleImage(R.string.taxi_vehicle_four_door_vehicle_registration)) : TaxiVehicleDetailsState {

        override fun toString(): String =
            "FourDoorVehicle(statusType=$statusType, driverType=$driverType, description=$description, carPictureSample=$carPictureSample, vehicleLicenseSample=$vehicleLicenseSample, vehicleRegisterSample=$vehicleRegisterSample)"
    }

}

/*
 * Holds the URLs of the uploaded vehicle documents, with one data class per vehicle kind: the
 * four-door variant tracks three files and the taxi variant two. Each URL stays null until it is
 * set, and each variant carries its own document status, NoStatus by default.
 */
package io.cyvenor.tada.driver.ui.registration.vehicledetails.taxi

import io.cyvenor.tada.driver.ui.registrationApplication.DocumentStatus2

sealed interface VehicleFileUrlsState {
    val statusType : DocumentStatus2

    data class FourDoorVehicleFileUrls(val carPhotoFileUrl: String? = null,
                                       val vehicleLicenseFileUrl: String? = null,
                                       val vehicleRegisterFileUrl: String? = null,
                                       override val statusType: DocumentStatus2 = DocumentStatus2.NoStatus) : VehicleFileUrlsState {

        /**
         * Uses the short label FourDoorVehicle rather than the class name FourDoorVehicleFileUrls.
         */
        override fun toString(): String =
            "FourDoorVehicle(carPhotoFileUrl=$carPhotoFileUrl, vehicleLicenseFileUrl=$vehicleLicenseFileUrl, vehicleRegisterFileUrl=$vehicleRegisterFileUrl, statusType=$statusType)"
    }

    data class TaxiFileUrls(val taxiPictureFrontFileUrl: String? = null,
                            val vehicleLicenseSampleFileUrl : String? = null,
                            override val statusType: DocumentStatus2 = DocumentStatus2.NoStatus) : VehicleFileUrlsState {

        override fun toString(): String =
            "Taxi(taxiPictureFrontFileUrl=$taxiPictureFrontFileUrl, vehicleLicenseSampleFileUrl=$vehicleLicenseSampleFileUrl, statusType=$statusType)"
    }

}

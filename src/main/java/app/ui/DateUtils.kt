package app.ui

import app.bank.display.AppResources
import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.model.DocumentField
import io.cyvenor.tada.driver.model.DriverType
import io.cyvenor.tada.driver.model.RegionConfiguration
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat

/**
 * Date and document-title helpers of the registration screens. Dates travel as "yyyy-MM-dd"
 * strings between the pickers, the screen states and the server.
 */
object DateUtils {

    private val dateFormatter = DateTimeFormat.forPattern("yyyy-MM-dd")

    /**
     * The date a "yyyy-MM-dd" string names, or null for blank or unreadable text.
     */
    fun getDateTime(date: String?): DateTime? {
        if (date.isNullOrBlank()) return null
        return try {
            DateTime.parse(date, dateFormatter)
        } catch (e: IllegalArgumentException) {
            null
        }
    }

    /**
     * The title of a document row: the field's name, followed by the optional label when
     * [showOptionalLabel] is set. A field name the app doesn't know is shown as it is.
     */
    fun mapToStringRes(
        fieldName: String,
        showOptionalLabel: Boolean,
        driverType: DriverType?,
        region: RegionConfiguration?,
        resourceProvider: AppResources,
    ): String {
        val title = titleRes(fieldName, driverType, region)
            ?.let { resourceProvider.getString(it) }
            ?: fieldName
        return if (showOptionalLabel) "$title (${resourceProvider.getString(R.string.optional)})" else title
    }

    private fun titleRes(fieldName: String, driverType: DriverType?, region: RegionConfiguration?): Int? {
        // fromValue falls back to DriverLicense, so an unknown name is caught here first.
        if (DocumentField.entries.none { it.value == fieldName }) return null
        return when (DocumentField.fromValue(fieldName)) {
            DocumentField.DriverLicense -> when {
                region == RegionConfiguration.THAILAND -> R.string.thailand_driving_license_title
                driverType == DriverType.Bike -> R.string.motor_bike_driving_license
                driverType == DriverType.Taxi -> R.string.taxi_vehicle_taxi_cab_driving_license
                else -> R.string.generic_driving_license_title
            }
            DocumentField.PDVL -> R.string.pdvl
            DocumentField.VehicleOwnership -> R.string.vehicle_ownership
            DocumentField.Insurance -> R.string.vehicle_insurance
            DocumentField.CarModel -> R.string.car_model_upload
            DocumentField.ProfilePicture -> R.string.profile_picture
            DocumentField.NRIC -> R.string.nric
            DocumentField.BabySeat -> R.string.baby_seat
            DocumentField.BankInfo -> R.string.common_bank_information
            DocumentField.TDVL -> R.string.tdvl_item
            DocumentField.TaxiDetail -> R.string.label_taxi_maker_model
            DocumentField.TaxiHiringAgreement -> R.string.rental_agreement
            DocumentField.VehicleRegister -> R.string.vehicle_register
            DocumentField.Decal -> R.string.decal
            DocumentField.VtiDocs -> R.string.commercial_vti
            DocumentField.PdvlOrTdvl -> R.string.pdvl_item
            DocumentField.VaccinatedStatus -> R.string.vaccination_proof
            DocumentField.TransportBusinessLicense -> R.string.transport_business_license
            DocumentField.HourlyRental -> R.string.drivertype_hourly_rental
            DocumentField.DRIVER_VL_EXPIRY_DATE_CHANGE -> R.string.common_vl_expiry_date
            DocumentField.VehicleElectronicMarkings -> R.string.lb_electronic_marking
            DocumentField.PoliceClearanceCertificate -> R.string.police_clearance_certificate_item
            DocumentField.TaxiDriverIdentityPlate -> R.string.document_tdip
            DocumentField.JudicialRecord, DocumentField.IvRd -> null
        }
    }
}

/** This yyyy-MM-dd date, or now while it is blank or unreadable. */
fun String.getDateTime(): DateTime = DateUtils.getDateTime(this) ?: DateTime.now()

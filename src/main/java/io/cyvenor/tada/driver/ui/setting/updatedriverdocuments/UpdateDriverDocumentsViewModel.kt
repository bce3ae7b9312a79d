/*
 * Backs a settings screen that lists a driver's document change requests and routes taps on them.
 * getChangeRequestDocuments loads documents through the use case and caches them in
 * driverDocuments. It then emits one UpdateDriverDocuments row per document that has a change
 * application type, each with a status badge from resolveDisplayState. When a row's listener
 * fires, launchClickHandler looks the document up again in that cache and emits at most one
 * navigation action, so rows route only to documents from the latest successful load. Both flows
 * are shared flows with no replay, so the screen must be collecting before loads or taps happen,
 * or those emissions are lost.
 */
package io.cyvenor.tada.driver.ui.setting.updatedriverdocuments

import androidx.lifecycle.viewModelScope
import app.bank.display.AppResources
import app.bank.display.DateTimeFactory
import app.bank.display.calendarType
import app.driver.api.Resource
import app.driver.repository.DriverRepositoryImpl
import app.models2.BaseViewModel
import driver.usecase.GetChangeRequestsUseCase
import io.cyvenor.tada.driver.model.ChangeApplicationType
import io.cyvenor.tada.driver.model.DriverDocumentModel
import io.cyvenor.tada.driver.model.DriverType
import io.cyvenor.tada.driver.model.RegionConfiguration
import io.cyvenor.tada.driver.model.getText
import io.cyvenor.tada.driver.model.hasPassedByOblavo
import io.cyvenor.tada.driver.model.type.DocumentDisplayStatus
import io.cyvenor.tada.driver.model.type.DocumentStatus
import io.cyvenor.tada.driver.ui.registrationApplication.DocumentStatus2
import io.cyvenor.tada.driver.ui.registrationApplication.RegistrationSection
import io.cyvenor.tada.driver.ui.registrationApplication.UpdateDriverDocuments
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import webview.Optional

/**
 * Exposes both outputs as read-only SharedFlows. Its only mutable state between a load and later
 * clicks is the last successfully loaded document list.
 */
class UpdateDriverDocumentsViewModel(
    private val driverRepository: DriverRepositoryImpl,
    private val resourceProvider: AppResources,
    private val getChangeRequestDocumentsUseCase: GetChangeRequestsUseCase
) : BaseViewModel() {

    /**
     * Receives one complete row list per successful load. A failed load emits nothing, so
     * collectors get no update and keep whatever list they last received.
     */
    private val changeRequestDocumentApplications = MutableSharedFlow<List<UpdateDriverDocuments>>()

    /**
     * Internal, yet also exposed through getNavigationEvent, so code in the same module can emit
     * into it directly. Clicks that resolve to no action emit nothing here.
     */
    internal val navigationEvents = MutableSharedFlow<UpdateDriverDocumentAction>()

    /**
     * Cache read by launchClickHandler at click time. It is replaced wholesale on each successful
     * load and left untouched when a load fails. It also keeps documents without a change
     * application type, which the emitted rows leave out.
     */
    private var driverDocuments: List<DriverDocumentModel> = listOf()

    /**
     * Returns a read-only view of the row flow. Every call views the same underlying flow, so
     * collectors obtained from separate calls all receive the same emissions.
     */
    fun getChangeRequestDocumentApplicationList(): SharedFlow<List<UpdateDriverDocuments>> {
        return changeRequestDocumentApplications.asSharedFlow()
    }

    /**
     * shouldFetch is passed straight into the use case parameter. Callers that give nothing get
     * true.
     */
    fun getChangeRequestDocuments(shouldFetch: Boolean = true) {
        launchOnLoading(viewModelScope) {
            val result = getChangeRequestDocumentsUseCase.invoke(
                GetChangeRequestsUseCase.Param(
                    shouldFetch = shouldFetch
                )
            )
            // Only a success result is handled. Any other Resource subtype ends the block without
            // touching the cache or emitting a list.
            if (result is Resource.ResourceSuccess) {
                // The cache is assigned before the emit. Rows from this load therefore never reach
                // a collector while the cache still holds the previous load, so a click on a new
                // row searches the matching list.
                driverDocuments = result.dataModel
                // mapNotNull drops documents whose change application type is null, so the row
                // count can be lower than driverDocuments.size; for example, five documents with
                // one null type give four rows.
                changeRequestDocumentApplications.emit(
                    result.dataModel.mapNotNull { documentModel ->
                        val changeApplicationType =
                            documentModel.changeApplicationType ?: return@mapNotNull null
                        // Text falls back to an empty string when getText returns null for this
                        // region and driver type. Every row uses the RequiredMenu view type. The
                        // listener captures this document's region, while the type arrives as the
                        // listener argument; launchClickHandler pairs the two.
                        UpdateDriverDocuments(
                            text = changeApplicationType.getText(
                                resourceProvider,
                                documentModel.region,
                                documentModel.driverType
                            )
                                ?: "",
                            documentStatusType = documentModel.resolveDisplayState(),
                            viewType = RegistrationSection.RequiredMenu,
                            changeApplicationType = changeApplicationType,
                            listener = { type ->
                                launchClickHandler(
                                    type,
                                    documentModel.region
                                )
                            }
                        )
                    }
                )
            }
        }
    }

    /**
     * Read-only view of navigationEvents, so collectors from this and from the internal field see
     * the same actions.
     */
    fun getNavigationEvent() = navigationEvents.asSharedFlow()

    /**
     * Reads the repository's region at call time and wraps its code. The Optional holds null when
     * the repository has no region.
     */
    fun getRegionCode(): Optional<String?> = Optional(driverRepository.region?.code)

    /**
     * Runs on each row click. The document is found again by type rather than captured in the
     * listener, so the action carries whatever the cache holds when the click happens.
     */
    private fun launchClickHandler(
        changeApplicationType: ChangeApplicationType,
        region: RegionConfiguration?
    ) {
        // Launched in viewModelScope, so a pending emission is cancelled when the view model is
        // cleared. With no buffer, emit suspends until every current collector has taken the
        // action.
        viewModelScope.launch {
            // find returns the first cached document with this type, so when several share a type
            // the later ones are never routed. A miss yields null, and every driverDoc?.let branch
            // below then yields null too.
            val driverDoc =
                driverDocuments.find { it.changeApplicationType == changeApplicationType }
            // The when yields an action or null. Null reaches the elvis at the end and returns
            // from the coroutine without emitting, unlike UpdateNone, which is emitted as a real
            // action.
            navigationEvents.emit(
                when (changeApplicationType) {
                    // Vehicle change is the only type whose routing depends on region, using the
                    // region captured from the row rather than the cached document's region.
                    ChangeApplicationType.VEHICLE_CHANGE -> {
                        // Thailand and Hong Kong route any driver type, but only when the document
                        // was found. Any other region, including a null one, emits UpdateNone even
                        // when no document was found.
                        when (region) {
                            RegionConfiguration.THAILAND, RegionConfiguration.HONGKONG -> driverDoc?.let { UpdateDriverDocumentAction.UpdateVehicleChange(it) }
                            // Cambodia routes only bike drivers. A Cambodian non-bike document
                            // emits UpdateNone, while a missing document still emits nothing.
                            RegionConfiguration.CAMBODIA -> driverDoc?.let {
                                if (it.driverType == DriverType.Bike) {
                                    UpdateDriverDocumentAction.UpdateVehicleChange(it)
                                } else {
                                    UpdateDriverDocumentAction.UpdateNone
                                }
                            }
                            else -> UpdateDriverDocumentAction.UpdateNone
                        }
                    }

                    // From here each type maps one-to-one onto an action carrying the found
                    // document; a missing document means no emission.
                    ChangeApplicationType.VEHICLE_REGISTER_CHANGE -> driverDoc?.let { UpdateDriverDocumentAction.UpdateVehicleRegister(it) }
                    ChangeApplicationType.VEHICLE_INSURANCE_CHANGE -> driverDoc?.let { UpdateDriverDocumentAction.UpdateCommercialInsurance(it) }
                    ChangeApplicationType.DRIVER_VL_EXPIRY_DATE_CHANGE -> driverDoc?.let {
                        UpdateDriverDocumentAction.UpdateVlExpiry(it)
                    }

                    // Registration, rental and sign-up types never navigate from this screen; they
                    // yield null, so no event is emitted.
                    ChangeApplicationType.VEHICLE_REGISTER,
                    ChangeApplicationType.VEHICLE_RENTAL,
                    ChangeApplicationType.DRIVER_SIGN_UP -> null

                    ChangeApplicationType.VEHICLE_ELECTRONIC_MARKINGS_CHANGE -> driverDoc?.let {
                        UpdateDriverDocumentAction.UpdateVehicleElectronicMarkings(
                            it
                        )
                    }

                    ChangeApplicationType.DRIVER_NRIC_CHANGE -> driverDoc?.let { UpdateDriverDocumentAction.UpdateNric(it) }

                    ChangeApplicationType.DRIVER_DRIVING_LICENSE_CHANGE -> driverDoc?.let { UpdateDriverDocumentAction.UpdateDrivingLicense(it) }

                    ChangeApplicationType.DRIVER_BANK_INFO_CHANGE -> driverDoc?.let { UpdateDriverDocumentAction.UpdateBankInfo(it) }

                    ChangeApplicationType.DRIVER_POLICE_CLEARANCE_CERTIFICATE_CHANGE -> driverDoc?.let {
                        UpdateDriverDocumentAction.UpdatePoliceClearanceCertificate(
                            it
                        )
                    }

                    ChangeApplicationType.DRIVER_TDIP_CHANGE -> driverDoc?.let { UpdateDriverDocumentAction.UpdateTdip(it) }
                    ChangeApplicationType.VEHICLE_INSPECTION_CHANGE -> driverDoc?.let { UpdateDriverDocumentAction.UpdateVriDocs(it) }
                } ?: return@launch)
        }
    }

    /**
     * Maps a document to its row's badge. Null or empty required_field_display_statuses leads to
     * the status-based rules. A non-empty map whose values are all REGISTERED gives Registered,
     * and any other map runs a copy of the same status-based rules. Any branch may yield null,
     * which the elvis after the whole if/else turns into Idle.
     */
    private fun DriverDocumentModel.resolveDisplayState(): DocumentStatus2 {
        // The formatter comes from the calendar type of the document's own region. The same
        // instance parses expiry strings, reads now and formats the shown date, so all three
        // agree.
        val formatter = DateTimeFactory(this.region.calendarType())
        val requiredFieldDisplayStatuses = this.required_field_display_statuses
        // True only when the type exists and hasPassedByOblavo returns true. A null type gives
        // false.
        val canShowView =
            changeApplicationType?.hasPassedByOblavo(oblavoFields) == true
        // Null and empty maps are treated alike, so a document with no per-field statuses can
        // never show Registered.
        return if (
            requiredFieldDisplayStatuses.isNullOrEmpty()
        ) {
            // PENDING, REJECTED, CHANGE_REQUESTED and FAILED ignore the type; only PASSED, EXPIRED
            // and NOT_YET branch on it.
            when (status) {
                DocumentStatus.PENDING -> DocumentStatus2.InReview
                DocumentStatus.REJECTED, DocumentStatus.CHANGE_REQUESTED -> DocumentStatus2.Idle
                // Under PASSED, types with their own expiry field compare it with now, and a null
                // field means Approved. The types grouped at the end yield null and so end as
                // Idle.
                DocumentStatus.PASSED -> when (this.changeApplicationType) {
                    // Insurance Change
                    ChangeApplicationType.VEHICLE_INSURANCE_CHANGE,
                        -> {
                        if (this.insurance_expire_date != null) {
                            val expDate = formatter.parseDateString(this.insurance_expire_date)
                            val now = formatter.now()
                            // Whole days until expiry, truncated toward zero by Long division.
                            // Expiry 12 hours ago gives -43,200,000 / 86,400,000 = 0, so the badge
                            // is still ExpiringOn; 36 hours ago gives -1, so Expired. The Int
                            // divisor 86,400,000 fits and is widened to Long.
                            val dayDiff: Long = (expDate.millis - now.millis) / (1000 * 60 * 60 * 24)
                            when {
                                // Expired is checked before Oblavo, so an expired document never
                                // shows the Oblavo variant.
                                dayDiff < 0 -> DocumentStatus2.Expired
                                // The shown date is the parsed value printed back through the
                                // formatter, not the raw field string, so its format follows the
                                // formatter.
                                canShowView -> DocumentStatus2.ExpiringOnWithOblaVo(
                                    formatter.toString(expDate)
                                )

                                else -> DocumentStatus2.ExpiringOn(formatter.toString(expDate))
                            }
                        } else {
                            // No insurance expiry date recorded: shown as Approved with no date.
                            DocumentStatus2.Approved
                        }
                    }

                    // These types have no expiry check once passed, so a passed document always
                    // shows Approved.
                    ChangeApplicationType.VEHICLE_CHANGE,
                    ChangeApplicationType.DRIVER_BANK_INFO_CHANGE,
                    ChangeApplicationType.DRIVER_POLICE_CLEARANCE_CERTIFICATE_CHANGE,
                    ChangeApplicationType.DRIVER_TDIP_CHANGE,
                        -> {
                       DocumentStatus2.Approved
                    }

                    // Same expiry rule as insurance, reading vlExpiryDate; a null date gives
                    // Approved.
                    ChangeApplicationType.DRIVER_VL_EXPIRY_DATE_CHANGE -> {
                        if (this.vlExpiryDate != null) {
                            val expDate = formatter.parseDateString(this.vlExpiryDate)
                            val now = formatter.now()
                            val dayDiff: Long = (expDate.millis - now.millis) / (1000 * 60 * 60 * 24)
                            when {
                                dayDiff < 0 -> DocumentStatus2.Expired
                                canShowView -> DocumentStatus2.ExpiringOnWithOblaVo(
                                    formatter.toString(expDate)
                                )

                                else -> DocumentStatus2.ExpiringOn(formatter.toString(expDate))
                            }
                        } else {
                            DocumentStatus2.Approved
                        }
                    }

                    // Same expiry rule, reading vehicleElectronicMarkingsExpiryDate; a null date
                    // gives Approved.
                    ChangeApplicationType.VEHICLE_ELECTRONIC_MARKINGS_CHANGE -> {
                        if (this.vehicleElectronicMarkingsExpiryDate != null) {
                            val expDate =
                                formatter.parseDateString(this.vehicleElectronicMarkingsExpiryDate)
                            val now = formatter.now()
                            val dayDiff: Long = (expDate.millis - now.millis) / (1000 * 60 * 60 * 24)
                            when {
                                dayDiff < 0 -> DocumentStatus2.Expired
                                canShowView -> DocumentStatus2.ExpiringOnWithOblaVo(
                                    formatter.toString(expDate)
                                )

                                else -> DocumentStatus2.ExpiringOn(formatter.toString(expDate))
                            }
                        } else {
                            DocumentStatus2.Approved
                        }
                    }

                    // Same expiry rule, reading nricExpiryDate; a null date gives Approved.
                    ChangeApplicationType.DRIVER_NRIC_CHANGE -> {
                        if (this.nricExpiryDate != null) {
                            val expDate = formatter.parseDateString(this.nricExpiryDate)
                            val now = formatter.now()
                            val dayDiff: Long = (expDate.millis - now.millis) / (1000 * 60 * 60 * 24)
                            when {
                                dayDiff < 0 -> DocumentStatus2.Expired
                                canShowView -> DocumentStatus2.ExpiringOnWithOblaVo(
                                    formatter.toString(expDate)
                                )

                                else -> DocumentStatus2.ExpiringOn(formatter.toString(expDate))
                            }
                        } else {
                            DocumentStatus2.Approved
                        }
                    }

                    // The region and driver type test comes first, so Cambodian bike drivers skip
                    // the licence expiry check even when drivingLicenseExpiryDate is set.
                    ChangeApplicationType.DRIVER_DRIVING_LICENSE_CHANGE -> {
                        when {
                            this.region == RegionConfiguration.CAMBODIA && this.driverType == DriverType.Bike -> DocumentStatus2.Approved
                            this.drivingLicenseExpiryDate != null -> {
                                val expDate =
                                    formatter.parseDateString(this.drivingLicenseExpiryDate)
                                val now = formatter.now()
                                val dayDiff: Long =
                                    (expDate.millis - now.millis) / (1000 * 60 * 60 * 24)
                                when {
                                    dayDiff < 0 -> DocumentStatus2.Expired
                                    canShowView -> DocumentStatus2.ExpiringOnWithOblaVo(
                                        formatter.toString(expDate)
                                    )

                                    else -> DocumentStatus2.ExpiringOn(formatter.toString(expDate))
                                }
                            }

                            else -> DocumentStatus2.Approved
                        }
                    }

                    // PASSED with these types or with no type yields null and ends as Idle; for
                    // example, a passed VEHICLE_INSPECTION_CHANGE shows Idle, not Approved.
                    ChangeApplicationType.DRIVER_SIGN_UP,
                    ChangeApplicationType.VEHICLE_REGISTER,
                    ChangeApplicationType.VEHICLE_RENTAL,
                    ChangeApplicationType.VEHICLE_REGISTER_CHANGE,
                    ChangeApplicationType.VEHICLE_INSPECTION_CHANGE,
                    null,
                        -> null
                }

                // FAILED maps to Rejected for every type, whereas REJECTED maps to Idle above.
                DocumentStatus.FAILED -> DocumentStatus2.Rejected
                // EXPIRED relies on the status alone and never parses a date, so a future expiry
                // field cannot turn it into ExpiringOn.
                DocumentStatus.EXPIRED -> when (this.changeApplicationType) {
                    ChangeApplicationType.DRIVER_DRIVING_LICENSE_CHANGE -> when {
                        // Cambodian bike drivers get NoStatus instead of Expired for the licence.
                        this.region == RegionConfiguration.CAMBODIA && driverType == DriverType.Bike -> DocumentStatus2.NoStatus
                        else -> DocumentStatus2.Expired
                    }
                    ChangeApplicationType.VEHICLE_CHANGE -> DocumentStatus2.Expired

                    ChangeApplicationType.VEHICLE_INSURANCE_CHANGE,
                    ChangeApplicationType.DRIVER_VL_EXPIRY_DATE_CHANGE,
                    ChangeApplicationType.VEHICLE_ELECTRONIC_MARKINGS_CHANGE,
                    ChangeApplicationType.DRIVER_NRIC_CHANGE,
                    ChangeApplicationType.DRIVER_TDIP_CHANGE,
                    ChangeApplicationType.VEHICLE_REGISTER_CHANGE,
                    ChangeApplicationType.VEHICLE_INSPECTION_CHANGE,
                        -> DocumentStatus2.Expired

                    // Bank info and police clearance have no expired badge; together with the
                    // sign-up and registration types and a null type they yield null and end as
                    // Idle.
                    ChangeApplicationType.DRIVER_SIGN_UP, ChangeApplicationType.VEHICLE_REGISTER, ChangeApplicationType.VEHICLE_RENTAL, ChangeApplicationType.DRIVER_BANK_INFO_CHANGE, ChangeApplicationType.DRIVER_POLICE_CLEARANCE_CERTIFICATE_CHANGE, null -> null
                }

                // NOT_YET reads the shared expiringOn field, not the per-type date fields used
                // under PASSED.
                DocumentStatus.NOT_YET -> when (this.changeApplicationType) {
                    ChangeApplicationType.DRIVER_BANK_INFO_CHANGE,
                    ChangeApplicationType.DRIVER_POLICE_CLEARANCE_CERTIFICATE_CHANGE,
                        -> DocumentStatus2.Idle

                    ChangeApplicationType.DRIVER_DRIVING_LICENSE_CHANGE -> when {
                        // Cambodian bike drivers show Idle without looking at expiringOn.
                        this.region == RegionConfiguration.CAMBODIA && driverType == DriverType.Bike -> {
                            DocumentStatus2.Idle
                        }
                        else -> {
                            // A null expiringOn makes let return null, which ends as Idle rather
                            // than Approved.
                            this.expiringOn?.let { expOn ->
                                val expDate = formatter.parseDateString(expOn)
                                val now = formatter.now()
                                val dayDiff: Long =
                                    (expDate.millis - now.millis) / (1000 * 60 * 60 * 24)
                                when {
                                    dayDiff < 0 -> DocumentStatus2.Expired
                                    canShowView -> DocumentStatus2.ExpiringOnWithOblaVo(formatter.toString(expDate))
                                    else -> DocumentStatus2.ExpiringOn(formatter.toString(expDate))
                                }
                            }
                        }
                    }

                    ChangeApplicationType.VEHICLE_CHANGE,
                    ChangeApplicationType.VEHICLE_INSURANCE_CHANGE,
                    ChangeApplicationType.DRIVER_VL_EXPIRY_DATE_CHANGE,
                    ChangeApplicationType.VEHICLE_ELECTRONIC_MARKINGS_CHANGE,
                    ChangeApplicationType.DRIVER_NRIC_CHANGE,
                    ChangeApplicationType.DRIVER_TDIP_CHANGE,
                    ChangeApplicationType.VEHICLE_REGISTER_CHANGE,
                    ChangeApplicationType.VEHICLE_INSPECTION_CHANGE,
                        -> {
                        // One rule for all these types. For example, expiringOn 10 days ahead
                        // gives dayDiff 10 and ExpiringOn, or the Oblavo variant when canShowView
                        // holds; a null expiringOn ends as Idle.
                        this.expiringOn?.let { expOn ->
                            val expDate = formatter.parseDateString(expOn)
                            val now = formatter.now()
                            val dayDiff: Long =
                                (expDate.millis - now.millis) / (1000 * 60 * 60 * 24)
                            when {
                                dayDiff < 0 -> DocumentStatus2.Expired
                                canShowView -> DocumentStatus2.ExpiringOnWithOblaVo(formatter.toString(expDate))
                                else -> DocumentStatus2.ExpiringOn(formatter.toString(expDate))
                            }
                        }
                    }

                    // No type, or a sign-up, registration or rental type, gives null and so Idle.
                    ChangeApplicationType.DRIVER_SIGN_UP, ChangeApplicationType.VEHICLE_REGISTER, ChangeApplicationType.VEHICLE_RENTAL, null -> null
                }
            }
        } else {
            // Every required field registered: the document is shown as registered regardless of its status
            val allRegistered =
                requiredFieldDisplayStatuses.values.all { statusStr ->
                    DocumentDisplayStatus.fromValue(statusStr) == DocumentDisplayStatus.REGISTERED
                }
            // Registered wins over every status, even FAILED or EXPIRED. Any value whose fromValue
            // result is not REGISTERED makes this false.
            when (allRegistered) {
                true -> DocumentStatus2.Registered
                // This branch repeats the empty-map rules case for case. A change to one copy must
                // be mirrored in the other, or documents will show different badges depending only
                // on whether their field map is empty.
                false -> when (status) {
                    DocumentStatus.PENDING -> DocumentStatus2.InReview
                    DocumentStatus.REJECTED, DocumentStatus.CHANGE_REQUESTED -> DocumentStatus2.Idle
                    // Same PASSED rules as the empty-map branch: per-type expiry fields, Approved
                    // on a null date, null and therefore Idle for the types grouped at the end.
                    DocumentStatus.PASSED -> when (this.changeApplicationType) {
                        // Insurance Change
                        ChangeApplicationType.VEHICLE_INSURANCE_CHANGE,
                        -> {
                            if (this.insurance_expire_date != null) {
                                val expDate = formatter.parseDateString(this.insurance_expire_date)
                                val now = formatter.now()
                                val dayDiff: Long =
                                    (expDate.millis - now.millis) / (1000 * 60 * 60 * 24)
                                when {
                                    dayDiff < 0 -> DocumentStatus2.Expired
                                    canShowView -> DocumentStatus2.ExpiringOnWithOblaVo(
                                        formatter.toString(
                                            expDate
                                        )
                                    )

                                    else -> DocumentStatus2.ExpiringOn(formatter.toString(expDate))
                                }
                            } else {
                                DocumentStatus2.Approved
                            }
                        }

                        ChangeApplicationType.VEHICLE_CHANGE,
                        ChangeApplicationType.DRIVER_BANK_INFO_CHANGE,
                        ChangeApplicationType.DRIVER_POLICE_CLEARANCE_CERTIFICATE_CHANGE,
                        ChangeApplicationType.DRIVER_TDIP_CHANGE,
                        -> {
                            DocumentStatus2.Approved
                        }

                        ChangeApplicationType.DRIVER_VL_EXPIRY_DATE_CHANGE -> {
                            if (this.vlExpiryDate != null) {
                                val expDate = formatter.parseDateString(this.vlExpiryDate)
                                val now = formatter.now()
                                val dayDiff: Long =
                                    (expDate.millis - now.millis) / (1000 * 60 * 60 * 24)
                                when {
                                    dayDiff < 0 -> DocumentStatus2.Expired
                                    canShowView -> DocumentStatus2.ExpiringOnWithOblaVo(
                                        formatter.toString(
                                            expDate
                                        )
                                    )

                                    else -> DocumentStatus2.ExpiringOn(formatter.toString(expDate))
                                }
                            } else {
                                DocumentStatus2.Approved
                            }
                        }

                        ChangeApplicationType.VEHICLE_ELECTRONIC_MARKINGS_CHANGE -> {
                            if (this.vehicleElectronicMarkingsExpiryDate != null) {
                                val expDate =
                                    formatter.parseDateString(this.vehicleElectronicMarkingsExpiryDate)
                                val now = formatter.now()
                                val dayDiff: Long =
                                    (expDate.millis - now.millis) / (1000 * 60 * 60 * 24)
                                when {
                                    dayDiff < 0 -> DocumentStatus2.Expired
                                    canShowView -> DocumentStatus2.ExpiringOnWithOblaVo(
                                        formatter.toString(
                                            expDate
                                        )
                                    )

                                    else -> DocumentStatus2.ExpiringOn(formatter.toString(expDate))
                                }
                            } else {
                                DocumentStatus2.Approved
                            }
                        }

                        ChangeApplicationType.DRIVER_NRIC_CHANGE -> {
                            if (this.nricExpiryDate != null) {
                                val expDate = formatter.parseDateString(this.nricExpiryDate)
                                val now = formatter.now()
                                val dayDiff: Long =
                                    (expDate.millis - now.millis) / (1000 * 60 * 60 * 24)
                                when {
                                    dayDiff < 0 -> DocumentStatus2.Expired
                                    canShowView -> DocumentStatus2.ExpiringOnWithOblaVo(
                                        formatter.toString(
                                            expDate
                                        )
                                    )

                                    else -> DocumentStatus2.ExpiringOn(formatter.toString(expDate))
                                }
                            } else {
                                DocumentStatus2.Approved
                            }
                        }

                        ChangeApplicationType.DRIVER_DRIVING_LICENSE_CHANGE -> {
                            when {
                                // region and driverType here are the receiver's own properties, as
                                // in the first copy; Cambodian bike drivers again skip the expiry
                                // check.
                                region == RegionConfiguration.CAMBODIA && driverType == DriverType.Bike -> DocumentStatus2.Approved
                                this.drivingLicenseExpiryDate != null -> {
                                    val expDate =
                                        formatter.parseDateString(this.drivingLicenseExpiryDate)
                                    val now = formatter.now()
                                    val dayDiff: Long =
                                        (expDate.millis - now.millis) / (1000 * 60 * 60 * 24)
                                    when {
                                        dayDiff < 0 -> DocumentStatus2.Expired
                                        canShowView -> DocumentStatus2.ExpiringOnWithOblaVo(
                                            formatter.toString(
                                                expDate
                                            )
                                        )

                                        else -> DocumentStatus2.ExpiringOn(
                                            formatter.toString(
                                                expDate
                                            )
                                        )
                                    }
                                }

                                else -> DocumentStatus2.Approved
                            }
                        }

                        // As above, these types yield null under PASSED and end as Idle.
                        ChangeApplicationType.DRIVER_SIGN_UP,
                        ChangeApplicationType.VEHICLE_REGISTER,
                        ChangeApplicationType.VEHICLE_RENTAL,
                        ChangeApplicationType.VEHICLE_REGISTER_CHANGE,
                        ChangeApplicationType.VEHICLE_INSPECTION_CHANGE,
                        null,
                        -> null
                    }

                    // Rejected for every type, matching the first copy.
                    DocumentStatus.FAILED -> DocumentStatus2.Rejected
                    // Status alone decides here as well; no date is parsed.
                    DocumentStatus.EXPIRED -> when (this.changeApplicationType) {
                        ChangeApplicationType.DRIVER_DRIVING_LICENSE_CHANGE -> when {
                            region == RegionConfiguration.CAMBODIA && driverType == DriverType.Bike -> {
                                DocumentStatus2.NoStatus
                            }

                            else -> DocumentStatus2.Expired
                        }
                        ChangeApplicationType.VEHICLE_CHANGE -> DocumentStatus2.Expired

                        ChangeApplicationType.VEHICLE_INSURANCE_CHANGE,
                        ChangeApplicationType.DRIVER_VL_EXPIRY_DATE_CHANGE,
                        ChangeApplicationType.VEHICLE_ELECTRONIC_MARKINGS_CHANGE,
                        ChangeApplicationType.DRIVER_NRIC_CHANGE,
                        ChangeApplicationType.DRIVER_TDIP_CHANGE,
                        ChangeApplicationType.VEHICLE_REGISTER_CHANGE,
                        ChangeApplicationType.VEHICLE_INSPECTION_CHANGE,
                        -> DocumentStatus2.Expired

                        // Null for these types, hence Idle, as in the first copy.
                        ChangeApplicationType.DRIVER_SIGN_UP, ChangeApplicationType.VEHICLE_REGISTER, ChangeApplicationType.VEHICLE_RENTAL, ChangeApplicationType.DRIVER_BANK_INFO_CHANGE, ChangeApplicationType.DRIVER_POLICE_CLEARANCE_CERTIFICATE_CHANGE, null -> null
                    }

                    // Again reads expiringOn rather than the per-type date fields.
                    DocumentStatus.NOT_YET -> when (this.changeApplicationType) {
                        ChangeApplicationType.DRIVER_BANK_INFO_CHANGE,
                        ChangeApplicationType.DRIVER_POLICE_CLEARANCE_CERTIFICATE_CHANGE,
                        -> DocumentStatus2.Idle

                        ChangeApplicationType.DRIVER_DRIVING_LICENSE_CHANGE -> when {
                            // Cambodian bike drivers show Idle without reading expiringOn.
                            this.region == RegionConfiguration.CAMBODIA && this.driverType == DriverType.Bike -> {
                                DocumentStatus2.Idle
                            }

                            else -> {
                                this.expiringOn?.let { expOn ->
                                    val expDate = formatter.parseDateString(expOn)
                                    val now = formatter.now()
                                    val dayDiff: Long =
                                        (expDate.millis - now.millis) / (1000 * 60 * 60 * 24)
                                    when {
                                        dayDiff < 0 -> DocumentStatus2.Expired
                                        canShowView -> DocumentStatus2.ExpiringOnWithOblaVo(formatter.toString(expDate))
                                        else -> DocumentStatus2.ExpiringOn(formatter.toString(expDate))
                                    }
                                }
                            }
                        }

                        ChangeApplicationType.VEHICLE_CHANGE,
                        ChangeApplicationType.VEHICLE_INSURANCE_CHANGE,
                        ChangeApplicationType.DRIVER_VL_EXPIRY_DATE_CHANGE,
                        ChangeApplicationType.VEHICLE_ELECTRONIC_MARKINGS_CHANGE,
                        ChangeApplicationType.DRIVER_NRIC_CHANGE,
                        ChangeApplicationType.DRIVER_TDIP_CHANGE,
                        ChangeApplicationType.VEHICLE_REGISTER_CHANGE,
                        ChangeApplicationType.VEHICLE_INSPECTION_CHANGE,
                        -> {
                            // A null expiringOn yields null and ends as Idle; otherwise the same
                            // day-count rule applies.
                            this.expiringOn?.let { expOn ->
                                val expDate = formatter.parseDateString(expOn)
                                val now = formatter.now()
                                val dayDiff: Long =
                                    (expDate.millis - now.millis) / (1000 * 60 * 60 * 24)
                                when {
                                    dayDiff < 0 -> DocumentStatus2.Expired
                                    canShowView -> DocumentStatus2.ExpiringOnWithOblaVo(formatter.toString(expDate))
                                    else -> DocumentStatus2.ExpiringOn(formatter.toString(expDate))
                                }
                            }
                        }

                        // No type, or a sign-up, registration or rental type, gives null and so
                        // Idle.
                        ChangeApplicationType.DRIVER_SIGN_UP, ChangeApplicationType.VEHICLE_REGISTER, ChangeApplicationType.VEHICLE_RENTAL, null -> null
                    }
                }
            }
        } ?: DocumentStatus2.Idle
    }
}

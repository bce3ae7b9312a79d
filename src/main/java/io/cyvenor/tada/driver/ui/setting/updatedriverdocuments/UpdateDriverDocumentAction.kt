/*
 * Defines a closed set of driver-document update actions. Every case except UpdateNone carries the
 * DriverDocumentModel it applies to. Because the interface is sealed, a `when` over it can be
 * exhaustive without an else branch.
 */
package io.cyvenor.tada.driver.ui.setting.updatedriverdocuments

import io.cyvenor.tada.driver.model.DriverDocumentModel

sealed interface UpdateDriverDocumentAction {
    /**
     * Singleton case that carries no document. Being an object, every use is the same instance.
     */
    object UpdateNone : UpdateDriverDocumentAction

    /**
     * As data classes, these cases compare equal when their documents are equal, so repeated
     * actions with the same model are indistinguishable.
     */
    data class UpdateNric(val document: DriverDocumentModel) : UpdateDriverDocumentAction
    data class UpdateBankInfo(val document: DriverDocumentModel) : UpdateDriverDocumentAction
    data class UpdatePoliceClearanceCertificate(val document: DriverDocumentModel) :
        UpdateDriverDocumentAction

    data class UpdateTdip(val document: DriverDocumentModel) : UpdateDriverDocumentAction
    data class UpdateDrivingLicense(val document: DriverDocumentModel) : UpdateDriverDocumentAction
    data class UpdateVlExpiry(val document: DriverDocumentModel) : UpdateDriverDocumentAction
    data class UpdateVehicleRegister(val document: DriverDocumentModel) : UpdateDriverDocumentAction
    data class UpdateVehicleChange(val document: DriverDocumentModel) : UpdateDriverDocumentAction

    data class UpdateVehicleElectronicMarkings(val document: DriverDocumentModel) :
        UpdateDriverDocumentAction

    data class UpdateCommercialInsurance(val document: DriverDocumentModel) :
        UpdateDriverDocumentAction

    data class UpdateVriDocs(val document: DriverDocumentModel) : UpdateDriverDocumentAction

}

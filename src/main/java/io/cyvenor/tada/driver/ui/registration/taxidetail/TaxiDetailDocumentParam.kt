/*
 * Carries whether the car model changed; toString labels it UploadTaxiDetailDocumentParam.
 */
package io.cyvenor.tada.driver.ui.registration.taxidetail

data class TaxiDetailDocumentParam(
    val isChangeCarModel: Boolean,
) {
    override fun toString(): String = "UploadTaxiDetailDocumentParam(isChangeCarModel=$isChangeCarModel)"
}

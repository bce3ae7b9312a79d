/*
 * Carries the taxi company; toString labels it GetTaxiDocumentGuideParam, not the class name.
 */
package io.cyvenor.tada.driver.ui.registration.taxidetail

import io.cyvenor.tada.driver.model.TaxiCompany

data class TaxiDocumentGuideParam(
    val taxiCompany: TaxiCompany
) {
    override fun toString(): String = "GetTaxiDocumentGuideParam(taxiCompany=$taxiCompany)"
}

/*
 * Turns certificate responses into data models element by element, keeping list order and copying
 * id, driver id, document year and region.
 */
package app.mapper

import app.model.WithholdingTaxCertificateDataModel
import app.response.WithholdingTaxCertificateResponse

object DocumentYearListMapper {

    fun List<WithholdingTaxCertificateResponse>.toData(): List<WithholdingTaxCertificateDataModel> =
        map {
            WithholdingTaxCertificateDataModel(
                id = it.id,
                driverId = it.driverId,
                documentYear = it.documentYear,
                region = it.region
            )
        }
}

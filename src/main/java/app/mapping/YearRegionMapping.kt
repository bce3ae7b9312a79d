/*
 * Maps each withholding tax certificate data model to its domain form, keeping list order.
 */
package app.mapping

import app.model.WithholdingTaxCertificateDataModel
import domain.document.WithholdingTaxCertificate

fun List<WithholdingTaxCertificateDataModel>.toDomain() = map {
    WithholdingTaxCertificate(it.id, it.driverId, it.documentYear, it.region)
}

/*
 * Maps each cooperation agreement data model to a domain agreement field by field, keeping list
 * order.
 */
package app.mapping

import app.model.BusinessCooperationAgreementDataModel
import domain.document.BusinessCooperationAgreement

fun List<BusinessCooperationAgreementDataModel>.toDomain() = map {
    BusinessCooperationAgreement(
        it.id, it.driverId, it.fileBody, it.signedYear,
        it.region, it.createdAt, it.updatedAt, it.fileName
    )
}

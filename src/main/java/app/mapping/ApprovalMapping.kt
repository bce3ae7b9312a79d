/*
 * Converts a registration certificate from the response form to the data model and from the data
 * model to the domain form. Each step copies the same six fields in the same order.
 */
package app.mapping

import app.model.RegistrationCertificateDataModel
import app.response.RegistrationCertificateResponse
import domain.document.RegistrationCertificate

fun RegistrationCertificateResponse.toData(): RegistrationCertificateDataModel = run {
    RegistrationCertificateDataModel(
        this.visible,
        this.grayOut,
        this.status,
        this.remark,
        this.approvedAt,
        this.mail
    )
}

fun RegistrationCertificateDataModel.toDomain(): RegistrationCertificate = run {
    RegistrationCertificate(
        this.visible,
        this.grayOut,
        this.status,
        this.remark,
        this.approvedAt,
        this.mail
    )
}

/*
 * Maps a list of agreement responses to data models one for one, keeping list order and copying
 * each field under the same name; an empty list gives an empty list.
 */
package app.mapper

import app.model.BusinessCooperationAgreementDataModel
import app.response.BusinessCooperationAgreementResponse

object DocumentMapper {

    fun List<BusinessCooperationAgreementResponse>.toData(): List<BusinessCooperationAgreementDataModel> =
        map {
            BusinessCooperationAgreementDataModel(
                id = it.id,
                driverId = it.driverId,
                fileBody = it.fileBody,
                signedYear = it.signedYear,
                region = it.region,
                createdAt = it.createdAt,
                updatedAt = it.updatedAt,
                fileName = it.fileName,
            )
        }
}

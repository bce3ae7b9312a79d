/*
 * Decides whether the driver has supplied every required document. It asks
 * GetDriverDocumentUseCase for the document model, compares the model's required and completed
 * field lists, and returns the verdict together with the model. A failed fetch becomes a
 * UiHandleException instead of a result.
 */
package driver.usecase

import app.driver.api.Resource
import app.util2.isNotNullNorEmpty
import io.cyvenor.tada.common.UiHandleException
import io.cyvenor.tada.driver.model.DriverDocumentModel
import kotlinx.coroutines.CoroutineDispatcher
import usecase.CoroutineUseCase

class CheckDocumentCompletedUseCase(
    dispatcher: CoroutineDispatcher,
    private val getDocumentUseCase: GetDriverDocumentUseCase
) : CoroutineUseCase<Unit, CheckDocumentCompletedUseCase.Result>(dispatcher) {

    data class Result(
        val completed: Boolean,
        val document: DriverDocumentModel
    )

    override suspend fun execute(parameters: Unit): Result {
        val result = getDocumentUseCase(GetDriverDocumentUseCase.Param(true))
        when (result) {
            is Resource.ResourceSuccess -> {
                val dataModel = result.dataModel
                val requiredFields = dataModel.required_fields
                val completedFields = dataModel.completed_fields
                // Only the list sizes are compared, not which fields are in them. For example, 3
                // required and 3 completed gives true, while 3 required and 2 completed gives
                // false. A null or empty list on either side gives false.
                val isCompleted = !(!requiredFields.isNotNullNorEmpty()
                        || !completedFields.isNotNullNorEmpty()
                        || requiredFields.size > completedFields.size)
                return Result(isCompleted, dataModel)
            }
            is Resource.ResourceError -> throw UiHandleException(result.errorModel?.message ?: "")
            Resource.ResourceLoading -> throw IllegalStateException("UseCase can not have loading state")
        }
    }
}

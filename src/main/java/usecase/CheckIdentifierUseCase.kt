/*
 * Asks the login service whether an account identifier already exists and turns the answer into a
 * CheckIdentifierResult. A successful call yields CheckIdentifier, while an HTTP error is read for
 * its error code, and each of the five known codes maps to its own result case.
 */
package usecase

import app.driver.repository.LoginService
import app.ui.getErrorResponse
import app.ui.toErrorResponse
import io.cyvenor.tada.driver.model.ExistingIdentifier
import io.cyvenor.tada.driver.model.IdentifierModel
import io.cyvenor.tada.driver.model.IdentifierType
import io.cyvenor.tada.driver.model.response.CheckAccountIdentifierExistsResponse
import kotlinx.coroutines.CoroutineDispatcher
import retrofit2.HttpException

class CheckIdentifierUseCase constructor(
    dispatcher: CoroutineDispatcher,
    private val loginDataSource: LoginService
) : CoroutineUseCase<CheckIdentifierUseCase.Param, CheckIdentifierUseCase.CheckIdentifierResult>(dispatcher) {

    /**
     * The success case carries the service's answer; the others stand for known server error
     * codes, and two of them keep details from the error body.
     */
    sealed interface CheckIdentifierResult {
        data class CheckIdentifier(val exists: Boolean, val existing: List<ExistingIdentifier>?) : CheckIdentifierResult
        data object AlreadyExistWithDrawalRequest : CheckIdentifierResult
        data object ResignedAccount : CheckIdentifierResult
        data object AlreadyDeletedAccount : CheckIdentifierResult
        data class MismatchedAccounts(val errorMessage: String?) : CheckIdentifierResult
        data class UserIsBanned(val region : String?, val city : String?) : CheckIdentifierResult
    }

    override suspend fun execute(parameters: Param): CheckIdentifierResult {
        val identifierModel = IdentifierModel(
            type = parameters.type.value,
            identifier = parameters.identifier,
            phone = parameters.phone
        )
        try {
            val response = loginDataSource.checkIdentifier(
                identifierModel
            ).run { this as CheckAccountIdentifierExistsResponse }
            return CheckIdentifierResult.CheckIdentifier(response.exists, response.existing)
        } catch (error: HttpException) {
            // Uses the parsed error body of the response, and falls back to the error read from
            // the exception itself when the response or its body is null.
            val errorBody =  error.response()?.errorBody()?.run { toErrorResponse() } ?: error.getErrorResponse()
            // Codes are compared as exact strings, so the error "resigned_account" gives
            // ResignedAccount, while any unlisted or null code throws IllegalStateException with
            // the server message.
            return when (errorBody.error) {
                ERROR_CODE_ALREADY_EXIST_WITHDRAWAL_REQUEST -> CheckIdentifierResult.AlreadyExistWithDrawalRequest
                ERROR_CODE_RESIGNED_ACCOUNT -> CheckIdentifierResult.ResignedAccount
                ERROR_CODE_MISMATCHED_ACCOUNTS -> CheckIdentifierResult.MismatchedAccounts(errorBody.message)
                ERROR_CODE_USER_IS_BANNED -> CheckIdentifierResult.UserIsBanned(errorBody.region, errorBody.city)
                ERROR_CODE_ALREADY_DELETED_ACCOUNT -> CheckIdentifierResult.AlreadyDeletedAccount
                else -> throw IllegalStateException(errorBody.message)
            }
        }
    }

    data class Param(
        val type: IdentifierType,
        val identifier: String,
        val phone: String?
    )

    /**
     * These strings must match the server's codes exactly, or the error falls through to the
     * exception.
     */
    companion object {
        const val ERROR_CODE_ALREADY_EXIST_WITHDRAWAL_REQUEST = "already_exist_withdrawal_request"
        const val ERROR_CODE_RESIGNED_ACCOUNT = "resigned_account"
        const val ERROR_CODE_MISMATCHED_ACCOUNTS = "mismatched_accounts"
        const val ERROR_CODE_ALREADY_DELETED_ACCOUNT = "already_deleted_account"
        const val ERROR_CODE_USER_IS_BANNED = "user_is_banned"
    }

}

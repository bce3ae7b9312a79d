/*
 * Uploads a driver document as a multipart request, then reloads wallet information and returns
 * its region, balance and PIN registration data. The parameter object is serialized to JSON with
 * Gson and sent as a single form part. The upload finishes before GetWalletInfoUseCase runs, so
 * the returned balance is read after the upload. Wallet errors reach the caller as
 * UiHandleException.
 */
package balance.usecase

import app.driver.api.Resource
import app.driver.repository.DriverRemoteDataSource
import com.prisania.easiway.ewsharedlibrary.Models.RegionModel
import com.prisania.easiway.ewsharedlibrary.Models.Responses.ErrorResponseModel
import com.prisania.easiway.ewsharedlibrary.Models.Responses.SimpleResponse
import com.google.gson.Gson
import io.cyvenor.tada.common.UiHandleException
import io.cyvenor.tada.driver.model.BalanceMeModel
import io.cyvenor.tada.driver.model.param.UploadDriverDocumentParam
import kotlinx.coroutines.CoroutineDispatcher
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import usecase.CoroutineUseCase

class UploadDriverDocument(
    dispatcher: CoroutineDispatcher,
    private val getWalletInfoUseCase: GetWalletInfoUseCase,
    private val driverDataSource: DriverRemoteDataSource
) : CoroutineUseCase<UploadDriverDocumentParam, UploadDriverDocument.ResultModel>(dispatcher) {

    data class ResultModel(
        val regionModel: RegionModel?,
        val balanceMe: BalanceMeModel,
        val pinRegisterInfo: SimpleResponse?
    )

    override suspend fun execute(parameters: UploadDriverDocumentParam): ResultModel {
        val mediaType =
            ("application/js" +
                    "on" +
                    "").toMediaTypeOrNull()

        val requestBody = Gson().toJson(parameters).toRequestBody(mediaType)
        /**
         * The part has a name but a null filename, so it goes out as a plain form field rather
         * than a file.
         */
        val body = MultipartBody.Part.createFormData("bo" +
                "dy",
            null,
            requestBody
        )

        /**
         * The returned value is not used; only a normal return lets execution reach the wallet
         * fetch.
         */
        driverDataSource.uploadDocumentAsSuspend(listOf(body), null)

        return when (val walletInfo: Resource<GetWalletInfoUseCase.ResultModel> = getWalletInfoUseCase(GetWalletInfoUseCase.Param())) {
            is Resource.ResourceSuccess -> ResultModel(
                walletInfo.dataModel.regionModel,
                walletInfo.dataModel.balanceMe,
                walletInfo.dataModel.pinRegisterInfo
            )
            is Resource.ResourceError -> throw UiHandleException(walletInfo.errorModel?.message ?: "")
            // A loading state carries no data to return, so it ends the call with
            // IllegalStateException.
            Resource.ResourceLoading -> throw IllegalStateException()
        }
    }
}

/*
 * Prepares and sends a delivery return upload, using the ride and fail reasons from saved state
 * and a list of image files from the caller. updateDeliveryReturn turns these into two multipart
 * lists through buildUploadParts. It then runs the update use case inside launchOnLoading and
 * pushes the returned deliveries to returnedDeliveryList, but only on success. onImageItemChanged
 * separately drives confirmButtonEnabled, which starts false.
 */
package io.cyvenor.tada.driver.ui.delivery.uploadproof

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.bank.display.FilePartFactory
import app.delivery.UpdateDeliveryListUseCase
import app.driver.api.Resource
import app.models2.BaseViewModel
import io.cyvenor.tada.driver.model.response.Delivery
import io.cyvenor.tada.driver.model.response.DeliveryRideModel
import java.io.File
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import okhttp3.MultipartBody

class DeliveryUploadProofViewModel(
    savedStateHandle: SavedStateHandle,
    private val updateDeliveryListReturnUseCase: UpdateDeliveryListUseCase
) : BaseViewModel() {

    companion object {
        const val EXTRA_DELIVERY_RIDE = "EXTRA_DELIVERY_RIDE"
        const val EXTRA_FAIL_REASON = "EXTRA_FAIL_REASON"
        const val EXTRA_FAIL_REASON_DETAIL = "EXTRA_FAIL_REASON_DETAIL"
    }

    /**
     * Any of these three values may be null when its key is missing; each is checked before use,
     * and a missing one just drops its form field.
     */
    private val deliveryRide = savedStateHandle.get<DeliveryRideModel>(EXTRA_DELIVERY_RIDE)
    private val failReason: String? = savedStateHandle.get<String>(EXTRA_FAIL_REASON)
    private val failReasonDetail: String? = savedStateHandle.get<String>(EXTRA_FAIL_REASON_DETAIL)

    private val confirmButtonState = MutableStateFlow(false)
    val confirmButtonEnabled: StateFlow<Boolean> = confirmButtonState.asStateFlow()

    /**
     * There is no replay or buffer, so a list emitted while no collector is active is not kept.
     */
    private val returnedDeliveryState: MutableSharedFlow<List<Delivery>> = MutableSharedFlow()
    val returnedDeliveryList: SharedFlow<List<Delivery>> = returnedDeliveryState.asSharedFlow()

    private fun buildUploadParts(imageFiles: List<File>): Pair<ArrayList<MultipartBody.Part>, ArrayList<MultipartBody.Part>> {
        val formDataParts = ArrayList<MultipartBody.Part>()
        val imagePartList = ArrayList<MultipartBody.Part>()

        // Only the first selected location is used, and its delivery ids become one comma-joined
        // field: ids 3 and 7 give "3,7". A null ride or an empty selection adds no idList field.
        deliveryRide?.deliveryLocationSelected?.firstOrNull()?.deliveries?.map { it.id }?.let { idList ->
            val name = "idList"
            val body = idList.joinToString(",")
            formDataParts.add(MultipartBody.Part.createFormData(name, body))
        }

        failReason?.let {
            formDataParts.add(MultipartBody.Part.createFormData("failReason", it))
        }
        failReasonDetail?.let {
            formDataParts.add(MultipartBody.Part.createFormData("failReasonDetail", it))
        }

        val key = "imagesDone"
        // Each image file also gets a placeholder form entry under the array key.
        imageFiles.forEach {
            // The file part and its placeholder are added in the same pass, so each file adds one
            // entry to each list.
            imagePartList.add(FilePartFactory.prepareFilePart(it, key))
            formDataParts.add(MultipartBody.Part.createFormData("$key[]", "newfile"))
        }
        return Pair(formDataParts, imagePartList)
    }

    fun onImageItemChanged(position: Int) {
        viewModelScope.launch {
            // Enabled only for positions above 1: position 2 gives true, while 0 or 1 give false.
            confirmButtonState.emit(position > 1)
        }
    }

    fun updateDeliveryReturn(imageFiles: List<File>) {
        val (formDataParts, imagePartList) = buildUploadParts(imageFiles)
        launchOnLoading(viewModelScope) {
            val result = updateDeliveryListReturnUseCase(
                UpdateDeliveryListUseCase.UpdateDeliveryListParams(formDataParts, imagePartList)
            )
            // Any other result emits nothing, so collectors of returnedDeliveryList hear only
            // about successful returns.
            if (result is Resource.ResourceSuccess) {
                returnedDeliveryState.emit(result.dataModel)
            }
        }
    }
}

/*
 * Builds the multipart payload for a drop-off from an optional signature file and any local
 * photos, then routes it by fee. With no positive fee the parts go straight to
 * FinishDeliveryUseCase. Otherwise they are cached through setMultiPartData for a later payment
 * step, and the returned Result tells the caller which path was taken.
 */
package app.delivery

import app.delivery.FinishDeliveryUseCase.Param as FinishDeliveryParam
import app.driver.repository.DeliveryApi
import io.cyvenor.tada.driver.model.CacheMultiPartModel
import io.cyvenor.tada.driver.model.response.Delivery
import java.io.File
import kotlinx.coroutines.CoroutineDispatcher
import okhttp3.MultipartBody
import usecase.CoroutineUseCase

/**
 * Finish Drop Off Action Use Case
 *
 * Prepares multipart body parts and file parts, then either finishes the delivery
 * or caches the parts for the payment process
 */
class FinishDropOffActionUseCase(
    dispatcher: CoroutineDispatcher,
    private val deliveryDataSource: DeliveryApi,
    private val finishDeliveryUseCase: FinishDeliveryUseCase

) : CoroutineUseCase<FinishDropOffActionUseCase.Param, FinishDropOffActionUseCase.Result>(dispatcher) {

    companion object {
        const val BODY_PART_NAME = "imagesDone[]"
        const val BODY_PART_VALUE_SIGNATURE_BITMAP_FILE = "newfile.jpg"
        const val BODY_PART_VALUE_LOCAL_IMAGE_FILE = "newfile.jpg"
        const val FILE_PART_NAME = "imagesDone"
    }

    /**
     * deliveryFee may be null; null is treated as 0.0, so it finishes the delivery rather than
     * asking for payment.
     */
    data class Param(
        val signatureBitmapFile: File?,
        val localImageFiles: List<File>,
        val deliveryFee: Double?,
        val firstSelectedDelivery: Delivery
    )

    data class Result(
        val shouldPay: Boolean,
        val firstSelectedDelivery: Delivery
    )

    override suspend fun execute(parameters: Param): Result {

        with(parameters) {
            val firstSelectedDelivery = firstSelectedDelivery
            // These are parallel lists: every part added to fileParts gets one matching entry in
            // bodyParts, appended in the same plus call.
            val bodyParts: ArrayList<MultipartBody.Part> = ArrayList()
            val fileParts: ArrayList<MultipartBody.Part> = ArrayList()

            // Start with an empty form-data body part
            bodyParts.add(MultipartBody.Part.createFormData("", ""))

            // When prepareFilePart returns null the file is skipped, so neither list grows and the
            // pairing stays intact.
            fun addImagePart(file: File, bodyPartValue: String) {
                deliveryDataSource.prepareFilePart(
                    FILE_PART_NAME,
                    file
                )?.run {
                    this@FinishDropOffActionUseCase.plus(
                        fileParts, this,
                        bodyParts,
                        BODY_PART_NAME,
                        bodyPartValue
                    )
                }
            }

            firstSelectedDelivery.let {
                //Prepare parts
                signatureBitmapFile?.run { addImagePart(this, BODY_PART_VALUE_SIGNATURE_BITMAP_FILE) }
                // The signature is added before the photos, so it leads both lists. For example, a
                // signature plus two photos, all prepared, give three file parts and four body
                // parts, counting the initial empty one.
                localImageFiles.forEach { addImagePart(it, BODY_PART_VALUE_LOCAL_IMAGE_FILE) }

                // Elvis binds tighter than the comparison, so this reads as (deliveryFee ?: 0.0)
                // <= 0. A fee of 0.0, a negative fee or null finishes the delivery now, while 12.5
                // takes the payment branch.
                if (deliveryFee ?: 0.0 <= 0) {
                    //Finish delivery
                    finishDeliveryUseCase.invoke(
                        FinishDeliveryParam(
                            firstSelectedDelivery.id,
                            bodyParts, fileParts
                        )
                    )
                } else {
                    //Prepare payment process
                    deliveryDataSource.setMultiPartData(
                        CacheMultiPartModel(
                            bodyParts,
                            fileParts
                        )
                    )
                }

                // shouldPay applies the same null-as-zero rule with the opposite test, so it is
                // true exactly when the parts were cached instead of submitted.
                return Result(
                    shouldPay = deliveryFee ?: 0.toDouble() > 0.0,
                    firstSelectedDelivery = firstSelectedDelivery
                )
            }
        }
    }

    private fun plus(
        fileParts: ArrayList<MultipartBody.Part>,
        filePart: MultipartBody.Part,
        bodyParts: ArrayList<MultipartBody.Part>,
        bodyName: String,
        bodyValue: String
    ) {
        fileParts.add(filePart)
        bodyParts.add(MultipartBody.Part.createFormData(bodyName, bodyValue))
    }

}

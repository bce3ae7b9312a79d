/*
 * Builds and shows a full-screen popup, anchored at the bottom, that confirms a delivery pickup in
 * one of two modes set by isCheck. When isCheck is true it shows an image attachment list for
 * uploading photos; otherwise it shows a list of fail reasons to pick a cancel reason from. A
 * caller configures it through Builder and then calls showAt, which inflates the layout, creates
 * the PopupWindow and wires the close, confirm and delete buttons. Adding or deleting an image and
 * selecting a reason each re-run updateConfirmButton, so the confirm button's enabled state
 * follows the current input. Confirming or deleting closes the popup and reports the result
 * through PickupConfirmListener with the stored position and delivery.
 */
package app.delivery.pickup

import android.annotation.SuppressLint
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.WindowManager
import android.widget.PopupWindow
import androidx.core.content.ContextCompat
import app.ui.binding.UploadPopupBinding
import app.ui.close
import app.ui.hide
import app.ui.show
import app.util2.isNotNullNorEmpty
import attachment.AddButtonItem
import attachment.AttachmentItem
import attachment.ImageAttachmentAdapter
import attachment.LocalFileImageAttachmentItem
import com.prisania.easiway.ewsharedlibrary.Models.Responses.DeliveryFailReasonType
import com.jakewharton.rxbinding2.view.clicks
import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.model.response.Delivery
import java.io.File

/**
 * Private, so instances come only from Builder.build. Every argument except listener is nullable,
 * and a null isCheck or position means confirm never reaches the listener.
 */
class DeliveryPickupConfirmPopup private constructor(
    private val position: Int?,
    private val delivery: Delivery?,
    private val isPhotoNeeded: Boolean?, // Should we get here from delivery & remove?
    private val isCheck: Boolean?,//true 일때 사진업로드, false 일때 취소사유 선택.
    private val listener: PickupConfirmListener,
    private val imageClickListener: ImageAttachmentAdapter.OnImageAttachmentItemClickListener?,
    private val deleteImageListener: ImageAttachmentAdapter.OnDeleteImageAttachmentItemClickListener?,
    private val addImageListener: ImageAttachmentAdapter.OnAddImageAttachmentItemClickListener?,
    private val availableFailReasons: List<DeliveryFailReasonType>?
) {

    /**
     * Receives the popup's outcome: confirm calls at most one of the first two methods, chosen by
     * mode, and the delete button calls onDeleteInfoListener.
     */
    interface PickupConfirmListener {
        fun onDeliveryPickupConfirmCancelReason(
            position: Int,
            delivery: Delivery?,
            isCheck: Boolean,
            cancelReason: Pair<Int, String>?
        )

        fun onDeliveryPickupConfirmPhoto(
            position: Int,
            delivery: Delivery?,
            isCheck: Boolean,
            photoList: List<File>
        )

        fun onDeleteInfoListener(
            position: Int,
            delivery: Delivery?
        )
    }

    companion object {
//region BUILDER
        fun builder() = Builder()
//endregion
    }

    /**
     * Null until inflateContent runs, and it stays null if no LayoutInflater is obtained, so every
     * view access uses safe calls.
     */
    private var binding: UploadPopupBinding? = null

    /**
     * Assigned in inflateContent, but close and showAt use it directly, so calling them before it
     * is assigned throws UninitializedPropertyAccessException.
     */
    private lateinit var popup: PopupWindow

    /**
     * Both adapters live as long as the popup, and confirm validation, the reported photos and the
     * cancel reason are all read back from them.
     */
    private val imageAdapter = ImageAttachmentAdapter()
    private val failReasonAdapter = DeliveryFailReasonAdapter()

//region CLICK LISTENERS
    @SuppressLint("CheckResult")
    private fun bindClickListeners() {

        //X
        binding?.closeButton?.clicks()
            ?.subscribe {
                onCloseClick()
            }

        binding?.confirmButton?.clicks()
            ?.subscribe {
                onConfirmClick()
            }

        binding?.deleteButton?.clicks()
            ?.subscribe {
                onDeleteClick()
            }
    }
//endregion

    private fun onCloseClick() {
        popup.close()
    }

    /**
     * Reports nothing when isCheck or position is null or when the current mode's check fails. In
     * photo mode the listener gets the adapter's local image files; otherwise it gets the selected
     * reason.
     */
    private fun onConfirmClick() {
        popup.close()
        isCheck?.let {
            position?.let {
                // Uses the same checks as updateConfirmButton, so a confirm is reported only for
                // input that would enable the button.
                if (isCheck) {
                    if (!canConfirmWithPhotos()) return
                } else {
                    if (!hasSelectedCancelReason()) return
                }

                if (isCheck) {
                    listener.onDeliveryPickupConfirmPhoto(
                        position,
                        delivery,
                        isCheck,
                        localImageFiles()
                    )
                } else {
                    listener.onDeliveryPickupConfirmCancelReason(
                        position,
                        delivery,
                        isCheck,
                        currentCancelReason()
                    )
                }
            }
        }
    }

    private fun onDeleteClick(){
        popup.close()
        position?.let { listener.onDeleteInfoListener(it, delivery) }
    }

    private fun inflateContent(parent: ViewGroup) {
        // If no LayoutInflater is returned, nothing is inflated, binding stays null and popup is
        // never assigned.
        ContextCompat.getSystemService(parent.context, LayoutInflater::class.java)?.let { inflater ->
            binding = UploadPopupBinding.inflate(inflater, parent, false)
            popup = PopupWindow(binding?.root, MATCH_PARENT, MATCH_PARENT)

            val context = parent.context
            binding?.apply {

                // Only an explicit true selects photo mode. A null isCheck gets the cancel-reason
                // layout, but onConfirmClick then reports nothing.
                if (isCheck == true) {
                    getContentLayout.show()
                    noContentRecyclerView.hide()

                    titleText.text = context.getString(R.string.upload_label_upload_photos)
                    confirmButton.text = context.getString(R.string.action_label_confirm)
                    binding?.uploadImageList?.apply {
                        imageAdapter.apply {
                            imageClickListener?.let { setOnImageAttachmentItemClickListener(imageClickListener) }
                            addImageListener?.let { setOnAddImageAttachmentItemClickListener(it) }
                            // Deletions go through onDeleteImageItem, so the button state is
                            // refreshed before the caller's delete listener runs.
                            setOnDeleteImageAttachmentItemClickListener { position, item ->
                                onDeleteImageItem(
                                    position,
                                    item
                                )
                            }
                        }

                        adapter = imageAdapter
                    }
                } else {
                    getContentLayout.hide()
                    noContentRecyclerView.show()
                    titleText.text = context.getString(R.string.popup_title_cancel_reason)
                    confirmButton.text = context.getString(R.string.action_label_delete)
                    noContentRecyclerView.adapter = failReasonAdapter
                    failReasonAdapter.apply {
                        // A null reason list is shown as an empty list.
                        setData(availableFailReasons ?: emptyList(), false)
                        itemSelectListener = FailReasonSelectListener { onFailReasonSelected(it) }
                    }
                }

                // Sets the initial enabled state from the adapters' contents before any user
                // input.
                updateConfirmButton()
            }
        }
    }


    /**
     * Recomputes the state from scratch on each call, so any change to images or the selected
     * reason only needs to call it. Before inflation it does nothing.
     */
    private fun updateConfirmButton() {
        binding?.confirmButton?.apply {
            isEnabled = (if (isCheck == true) canConfirmWithPhotos() else hasSelectedCancelReason())
        }
    }

    private fun onDeleteImageItem(position: Int, item: AttachmentItem) {
        updateConfirmButton()
        deleteImageListener?.onDeleteImageAttachmentItemClick(position, item)
    }

    private fun onFailReasonSelected(valueId: DeliveryFailReasonType) {
        updateConfirmButton()
    }

    private fun hasSelectedCancelReason() = failReasonAdapter.getSelectedCancelReasonInfo() != null

    /**
     * Photos are checked only when isPhotoNeeded is true, and then containsAnyValidImages must
     * return true. When isPhotoNeeded is false or null, this always passes; for example, a null
     * value yields true.
     */
    private fun canConfirmWithPhotos() = isPhotoNeeded?.let { if (it) imageAdapter.containsAnyValidImages() else true } ?: true

    /**
     * Null when no reason is selected. Otherwise the selected info is destructured into a reason
     * and text pair, with a null text replaced by an empty string.
     */
    private fun currentCancelReason() =
        failReasonAdapter.getSelectedCancelReasonInfo()?.let { (reason, text) -> reason to text.orEmpty() }

    /**
     * Entry point for images picked outside the popup. It re-evaluates the button because the new
     * image may satisfy the photo requirement.
     */
    fun addLocalImageFile(localImageFile: File) {
        imageAdapter.add(LocalFileImageAttachmentItem(localImageFile))
        updateConfirmButton()
    }

    private fun localImageFiles() = imageAdapter.getLocalImageFiles()

    fun getImageItem(position: Int) = imageAdapter.getItem(position)

    fun hasUploadImageFiles(): Boolean {
        // True only when the adapter returns a non-null, non-empty list of local files.
        return imageAdapter.getLocalImageFiles().isNotNullNorEmpty()
    }


    /**
     * Lets callers tell the adapter's add-button cell apart from real attachments at a position.
     */
    fun isAddImageButton(position: Int) = imageAdapter.getItem(position) is AddButtonItem


    /**
     * Skips dismissal when the popup is not showing.
     */
    fun close() {
        if (popup.isShowing) {
            popup.close()
        }
    }

    fun showAt(parent: ViewGroup) {
        // inflateContent must run first, because it creates the binding and popup that
        // bindClickListeners and the block below use.
        inflateContent(parent)
        bindClickListeners()
        popup.apply {
            // Resize mode plus focusability let the full-screen popup take input while the soft
            // keyboard shrinks it.
            softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
            isFocusable = true
            update()
            showAtLocation(parent, Gravity.BOTTOM, 0, 0)
        }
    }

    /**
     * Collects settings for the private constructor. Only onDeliveryPickupConfirmListener is
     * required, because build reads the lateinit listener and throws if it was never set; every
     * other value defaults to null.
     */
    class Builder {
        private var position: Int? = null
        private var delivery: Delivery? = null
        private var isPhotoNeeded: Boolean? = null
        private var isCheck: Boolean? = null//true 일때 사진업로드, false 일때 취소사유 선택.
        private lateinit var listener: PickupConfirmListener

        private var imageClickListener: ImageAttachmentAdapter.OnImageAttachmentItemClickListener? =
            null
        private var deleteImageListener: ImageAttachmentAdapter.OnDeleteImageAttachmentItemClickListener? =
            null
        private var addImageListener: ImageAttachmentAdapter.OnAddImageAttachmentItemClickListener? =
            null
        private var availableFailReasons: List<DeliveryFailReasonType>? = null

        fun position(position: Int) = apply { this.position = position }
        fun delivery(delivery: Delivery?) = apply { this.delivery = delivery }
        fun isCheck(isCheck: Boolean) =
            apply { this.isCheck = isCheck }//true 일때 사진업로드, false 일때 취소사유 선택.
        fun isPhotoNeeded(isPhotoNeeded: Boolean) = apply { this.isPhotoNeeded = isPhotoNeeded }
        fun onDeliveryPickupConfirmListener(listener: PickupConfirmListener) =
            apply { this.listener = listener }
        fun setOnImageAttachmentItemClickListener(listener: ImageAttachmentAdapter.OnImageAttachmentItemClickListener) =
            apply { imageClickListener = listener }

        fun setOnDeleteImageAttachmentItemClickListener(listener: ImageAttachmentAdapter.OnDeleteImageAttachmentItemClickListener) =
            apply { deleteImageListener = listener }

        fun setOnAddImageAttachmentItemClickListener(listener: ImageAttachmentAdapter.OnAddImageAttachmentItemClickListener) =
            apply { addImageListener = listener }

        fun setAvailableFailReason(value: List<DeliveryFailReasonType>) =
            apply { availableFailReasons = value }

        fun build(): DeliveryPickupConfirmPopup {
            return DeliveryPickupConfirmPopup(
                position,
                delivery,
                isPhotoNeeded,
                isCheck,
                listener,
                imageClickListener,
                deleteImageListener,
                addImageListener,
                availableFailReasons
            )
        }
    }
}

/*
 * Shows a full-screen popup at the bottom of a parent view. It displays the delivery price and
 * offers two mutually exclusive options, direct and wrong. Choosing wrong reveals an amount field,
 * and the popup also collects proof images. The Builder gathers both prices and the listeners, and
 * showAt then inflates the layout, fills in the prices, wires the image adapter and button
 * streams, and displays the popup. keyInPrice and the image adapter are shared state: the amount
 * field's stream writes the amount, and adding or deleting images refreshes the confirm button.
 * Confirm hands the amount, both prices, the chosen option and the local image files to the
 * listener.
 */
package app.delivery.pickup

import app.compose.util.PriceFormatter
import app.models.Currency
import app.ui.binding.TransferAmountPopupBinding
import app.ui.close
import app.ui.hide
import app.ui.show
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.PopupWindow
import androidx.core.content.getSystemService
import attachment.AddButtonItem
import attachment.AttachmentItem
import attachment.ImageAttachmentAdapter
import attachment.ImageAttachmentAdapter.OnAddImageAttachmentItemClickListener
import attachment.ImageAttachmentAdapter.OnDeleteImageAttachmentItemClickListener
import attachment.ImageAttachmentAdapter.OnImageAttachmentItemClickListener
import attachment.LocalFileImageAttachmentItem
import com.jakewharton.rxbinding2.view.clicks
import io.cyvenor.tada.driver.model.response.Price
import java.io.File

/**
 * The constructor is private, so instances come only from Builder through builder().
 */
class PriceAdjustPopup private constructor(
    private val deliveryPrice: Price,
    private val parcelPrice: Price,
    private val listener: OnAdjustPriceConfirmListener,
    private val imageClickListener: OnImageAttachmentItemClickListener?,
    private val deleteImageListener: OnDeleteImageAttachmentItemClickListener?,
    private val addImageListener: OnAddImageAttachmentItemClickListener?
) {
    /**
     * Set only in inflatePopup, so close, closePopup and the popup settings in showAt all require
     * inflatePopup to have run first.
     */
    private lateinit var popup: PopupWindow
    /**
     * Stays null until inflatePopup runs, and bindClicks and updateConfirmButton do nothing while
     * it is null.
     */
    private var binding: TransferAmountPopupBinding? = null
    /**
     * Holds the last value emitted by keyInEdit's doubleChanges stream and stays 0.0 until the
     * first emission. It is sent to the listener even when the direct option hides the field.
     */
    private var keyInPrice: Double = 0.0
    /**
     * Owns the proof image items. Its valid-image check gates the confirm button, and its local
     * files go to the listener.
     */
    private val imageAdapter = ImageAttachmentAdapter()

    private fun hasValidImages(): Boolean {
        return imageAdapter.containsAnyValidImages()
    }

    /**
     * Called after each add, each delete and the initial inflate, so the button's enabled state
     * tracks whether any valid image exists.
     */
    private fun updateConfirmButton() {
        binding?.confirmButton?.isEnabled = hasValidImages()
    }

    private fun getPriceProofImageFiles(): List<File> {
        return imageAdapter.getLocalImageFiles()
    }

    private fun bindClicks() {
        val binding = binding ?: return

        // The direct subscription must exist before performClick below, otherwise the initial
        // click would not update the selection and icons.
        binding.directButton.clicks()
            .subscribe { selectDirectOption(binding) }
        binding.wrongButton.clicks()
            .subscribe { selectWrongOption(binding) }
        // Direct payment is the initial selection
        binding.directButton.performClick()
        binding.closeButton.clicks()
            .subscribe { closePopup() }
        binding.confirmButton.clicks()
            .subscribe { onConfirmClicked(binding) }
    }

    /**
     * Sets both isSelected flags, swaps the icons and hides the amount title and field, and
     * selectWrongOption does the mirror image, so exactly one option is selected at a time.
     */
    private fun selectDirectOption(binding: TransferAmountPopupBinding) {
        binding.directButton.isSelected = true
        binding.wrongButton.isSelected = false
        binding.directIcon.show()
        binding.wrongIcon.hide()
        hide(binding.collectTitle, binding.keyInEdit)
    }

    private fun selectWrongOption(binding: TransferAmountPopupBinding) {
        binding.directButton.isSelected = false
        binding.wrongButton.isSelected = true
        binding.directIcon.hide()
        binding.wrongIcon.show()
        show(binding.collectTitle, binding.keyInEdit)
    }

    private fun closePopup() {
        popup.close()
    }

    /**
     * Checks the images again, so a click that arrives with no valid image sends nothing.
     * isDirectlyPaidSelected is taken from the direct button's isSelected flag.
     */
    private fun onConfirmClicked(binding: TransferAmountPopupBinding) {
        if (!hasValidImages()) {
            return
        }
        listener.onAdjustPriceConfirm(
            keyInPrice, deliveryPrice, parcelPrice, binding.directButton.isSelected, getPriceProofImageFiles()
        )
    }

    private fun updateKeyInPrice(value: Double) {
        keyInPrice = value
    }

    /**
     * Refreshes the button state first, then forwards the position and item to the optional
     * external delete listener.
     */
    private fun onDeleteImageItem(position: Int, item: AttachmentItem) {
        updateConfirmButton()
        deleteImageListener?.onDeleteImageAttachmentItemClick(position, item)
    }

    private fun inflatePopup(priceFormatter: PriceFormatter, parent: ViewGroup) {
        // When no inflater service is available, this returns before popup and binding are set.
        val layoutInflater = parent.context.getSystemService<LayoutInflater>() ?: return
        val binding = TransferAmountPopupBinding.inflate(layoutInflater, parent, false)
        popup = PopupWindow(binding.root, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        this.binding = binding
        // An unrecognised currency name falls back to KHR for both the label and the formatting,
        // and the parcel price below does the same.
        val deliveryCurrency = Currency.fromName(deliveryPrice.currency) ?: Currency.KHR
        binding.deliveryPriceText.setCurrencyLabel(deliveryCurrency.code)
        binding.deliveryPriceText.setText(priceFormatter.applyCurrencyFormat(deliveryPrice.value, deliveryCurrency))
        val parcelCurrency = Currency.fromName(parcelPrice.currency) ?: Currency.KHR
        binding.keyInEdit.setCurrencyLabel(parcelCurrency.code)
        // Subscribed before setText so the formatted parcel price written on the next line can
        // reach keyInPrice through the stream.
        binding.keyInEdit.doubleChanges().subscribe { updateKeyInPrice(it) }
        binding.keyInEdit.setText(priceFormatter.applyCurrencyFormat(parcelPrice.value, parcelCurrency))
        // Only non-null click and add listeners are registered. The delete listener is always this
        // popup's own handler, which then forwards to deleteImageListener.
        binding.priceProofImageList.adapter = imageAdapter.apply {
            imageClickListener?.run {
                setOnImageAttachmentItemClickListener(this)
            }
            addImageListener?.run {
                setOnAddImageAttachmentItemClickListener(this)
            }
            setOnDeleteImageAttachmentItemClickListener(this@PriceAdjustPopup::onDeleteImageItem)
        }
        updateConfirmButton()
    }

    /**
     * Wraps the file as a local image item, then re-evaluates whether confirm should be enabled.
     */
    fun addLocalImageFile(localImageFile: File) {
        imageAdapter.add(LocalFileImageAttachmentItem(localImageFile))
        updateConfirmButton()
    }

    /**
     * Skips closing when the popup is not showing, but still requires showAt to have initialized
     * popup.
     */
    fun close() {
        if (popup.isShowing) {
            popup.close()
        }
    }

    fun getImageItem(position: Int): AttachmentItem {
        return imageAdapter.getItem(position)
    }

    /**
     * Returns true when the adapter entry at position is the add-button item rather than an image.
     */
    fun isAddImageButton(position: Int): Boolean {
        return imageAdapter.getItem(position) is AddButtonItem
    }

    /**
     * The order matters: inflate creates popup and binding, bindClicks needs binding, and the
     * soft-input and focus settings are applied and updated before the popup is shown at the
     * parent's bottom.
     */
    fun showAt(priceFormatter: PriceFormatter, parent: ViewGroup) {
        inflatePopup(priceFormatter, parent)
        bindClicks()
        popup.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
        popup.isFocusable = true
        popup.update()
        popup.showAtLocation(parent, Gravity.BOTTOM, 0, 0)
    }

    interface OnAdjustPriceConfirmListener {

        /**
         * keyInPrice is the last parsed amount, and priceProofImageFiles are the adapter's local
         * files at the moment of the click.
         */
        fun onAdjustPriceConfirm(
            keyInPrice: Double,
            deliveryPrice: Price,
            parcelPrice: Price,
            isDirectlyPaidSelected: Boolean,
            priceProofImageFiles: List<File>,
        )
    }

    /**
     * deliveryPrice, parcelPrice and listener are lateinit, so build throws
     * UninitializedPropertyAccessException if any of them is unset. The three image listeners
     * default to null.
     */
    class Builder {

        private lateinit var deliveryPrice: Price
        private lateinit var parcelPrice: Price
        private lateinit var listener: OnAdjustPriceConfirmListener
        private var imageClickListener: OnImageAttachmentItemClickListener? = null
        private var deleteImageListener: OnDeleteImageAttachmentItemClickListener? = null
        private var addImageListener: OnAddImageAttachmentItemClickListener? = null

        /**
         * Every setter returns this, so the calls chain before build.
         */
        fun build(): PriceAdjustPopup {
            return PriceAdjustPopup(
                deliveryPrice,
                parcelPrice,
                listener,
                imageClickListener,
                deleteImageListener,
                addImageListener,
            )
        }

        fun deliveryPrice(deliveryPrice: Price): Builder {
            this.deliveryPrice = deliveryPrice
            return this
        }

        fun onAdjustPriceConfirmListener(listener: OnAdjustPriceConfirmListener): Builder {
            this.listener = listener
            return this
        }

        fun parcelPrice(parcelPrice: Price): Builder {
            this.parcelPrice = parcelPrice
            return this
        }

        fun setOnAddImageAttachmentItemClickListener(listener: OnAddImageAttachmentItemClickListener): Builder {
            addImageListener = listener
            return this
        }

        fun setOnDeleteImageAttachmentItemClickListener(listener: OnDeleteImageAttachmentItemClickListener): Builder {
            deleteImageListener = listener
            return this
        }

        fun setOnImageAttachmentItemClickListener(listener: OnImageAttachmentItemClickListener): Builder {
            imageClickListener = listener
            return this
        }
    }

    companion object {

        fun builder() = Builder()

    }
}

/*
 * Binds one DeliverySelectItem into a recycled parcel card, showing each optional detail row only
 * when its value is non-null. bind first resets the card to the active style with the button box
 * hidden, so a reused holder does not keep the state of its last item. It then calls
 * updateButtons, which decides from the delivery phase and the numeric status whether the card is
 * enabled and which click handlers are wired. Last, iconType classifies the status, and a
 * COMPLETED or UNSUPPORTED result forces the card inactive even if updateButtons enabled it.
 */
package io.cyvenor.tada.driver.ui.delivery.select

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Paint
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ParcelDetailBinding2
import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.model.DeliveryPhase
import io.cyvenor.tada.driver.model.DeliveryStatus
import io.cyvenor.tada.driver.model.DeliveryStatus.DROPOFF_FAILED
import io.cyvenor.tada.driver.model.DeliveryStatus.DROPOFF_STARTED
import io.cyvenor.tada.driver.model.DeliveryStatus.FINISHED
import io.cyvenor.tada.driver.model.DeliveryStatus.PICKUP_ASSIGNED
import io.cyvenor.tada.driver.model.DeliveryStatus.PICKUP_FAILED
import io.cyvenor.tada.driver.model.DeliveryStatus.RETURNED
import io.cyvenor.tada.driver.model.DeliveryStatus.RETURN_FAILED
import io.cyvenor.tada.driver.model.DeliveryStatus.RETURN_GENERATED
import io.cyvenor.tada.driver.model.DeliveryStatus.RETURN_STARTED
import io.cyvenor.tada.driver.model.DeliveryStatus.WAITING_AT_WAREHOUSE
import io.cyvenor.tada.driver.model.DeliveryStatusType
import io.cyvenor.tada.driver.model.RegionConfiguration
import app.ui.hide
import app.ui.setOnSafeClickListener
import app.ui.show

class DeliveryViewHolder(
    val binding: ParcelDetailBinding2,
    val context: Context) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Only these value views are recolored by the two style methods; the label views are not in
     * the list and keep their own color.
     */
    private val textViews = listOf(
        binding.idText, binding.tvPhone, binding.addressText, binding.tvSender, binding.tvParcelSize, binding.tvPaymentMethod, binding.tvFare
    )

    /**
     * Each phase accepts its own band of status codes, compared as plain ints against the enum's
     * status values.
     */
    @SuppressLint("CheckResult")
    private fun updateButtons(clickHandler: DeliverySelectAdapter.OnDeliverySelectListener, item:DeliverySelectItem, deliveryPhase: DeliveryPhase?) {

        val status = item.status

        // The upper bound is exclusive here, so in the PICKUP phase a status equal to
        // WAITING_AT_WAREHOUSE is not updatable, while in the DROPOFF phase that same status
        // passes the inclusive lower bound.
        val pickupUpdatable = deliveryPhase == DeliveryPhase.PICKUP && status != null &&
                (status >= DeliveryStatus.WAITING_AT_SENDER.status) &&
                status < WAITING_AT_WAREHOUSE.status

        val shipUpdatable = deliveryPhase == DeliveryPhase.DROPOFF && status != null &&
                (status >= WAITING_AT_WAREHOUSE.status) && status <= FINISHED.status

        val returnUpdatable = deliveryPhase == DeliveryPhase.RETURN && status != null &&
                (status >= RETURN_GENERATED.status) && status <= RETURNED.status

        // A null status counts as updatable whatever the phase, including a null phase.
        val updatable = pickupUpdatable ||
                shipUpdatable ||
                returnUpdatable ||
                status == null

        if (updatable) {
            applyActiveStyle()
            itemView.isEnabled = true
            binding.buttonBox.show()

            // With no status there is nothing to call about, so only the select button stays
            // usable in the box.
            binding.callButton.visibility = if (status == null) View.GONE else View.VISIBLE

            // Listeners are set again on every bind, so a recycled holder always reports the item
            // it currently shows.
            binding.selectButton.setOnSafeClickListener { clickHandler.onItemSelected(item.entity) }
            binding.tvPhone.setOnSafeClickListener {  clickHandler.onPhoneTextClicked(item) }
            binding.callButton.setOnSafeClickListener { clickHandler.onCallButtonClicked(item.entity) }
        } else {
            applyInactiveStyle()
            itemView.isEnabled = false
            binding.buttonBox.hide()
            // Only the phone text listener is cleared; the select and call buttons sit inside the
            // hidden button box.
            binding.tvPhone.setOnClickListener(null)
        }
    }

    /**
     * RECOMMENDED is given only to the row at adapter position 0; other rows with an assigned or
     * started status get null and so no special icon type.
     */
    private fun iconType(status: Int?) =
        if (arrayOf(
                PICKUP_ASSIGNED.status,
                DROPOFF_STARTED.status,
                RETURN_STARTED.status).contains(status)) {
            if (bindingAdapterPosition == 0)
                DeliveryStatusType.RECOMMENDED
            else
                null
        } else if (arrayOf(PICKUP_FAILED.status,
                DROPOFF_FAILED.status,
                RETURN_FAILED.status).contains(status)) {
            DeliveryStatusType.FAILED
        } else if (arrayOf(WAITING_AT_WAREHOUSE.status,
                FINISHED.status,
                DeliveryStatus.RETURNED.status).contains(status)) {
            DeliveryStatusType.COMPLETED
        } else {
            DeliveryStatusType.UNSUPPORTED
        }

    /**
     * Cambodia uses the label resource for a fixed fare; every other region uses the general fare
     * label.
     */
    private fun getStringFareResByRegion(region: RegionConfiguration): Int {
        return when(region) {
            RegionConfiguration.CAMBODIA -> R.string.pickup_item_delivery_fare_fixed_label
            else -> R.string.pickup_item_delivery_fare_label
        }
    }

    private fun applyInactiveStyle() {
        binding.root.setBackgroundResource(R.drawable.bg_schedules_card_inactive)
        textViews.forEach { it.setTextColor(ContextCompat.getColor(context, R.color.textColorTertiary)) }
    }

    private fun applyActiveStyle() {
        binding.root.setBackgroundResource(R.drawable.bg_schedules_card)
        textViews.forEach { it.setTextColor(ContextCompat.getColor(context, R.color.textColorPrimary)) }
    }

    fun bind(clickHandler: DeliverySelectAdapter.OnDeliverySelectListener, item: DeliverySelectItem, deliveryPhase: DeliveryPhase?, region: RegionConfiguration) {
        with(binding) {
            // OR-ing the flag leaves it unchanged when the holder is bound again.
            tvPhone.paintFlags = tvPhone.paintFlags or Paint.UNDERLINE_TEXT_FLAG
            // This resets any inactive colors and background left from the previous item, before
            // updateButtons or the status check may apply the inactive style again.
            applyActiveStyle()

            idText.text = item.id
            addressText.text = item.address

            tvPhone.isVisible = item.phoneNumber != null
            tvPhone.text = item.phoneNumber

            tvSender.isVisible = item.senderName != null
            tvSenderLabel.isVisible = item.senderName != null
            tvSender.text = item.senderName

            tvParcelSize.isVisible = item.parcelSizeDesc != null
            tvParcelSizeLabel.isVisible = item.parcelSizeDesc != null
            tvParcelSize.text = item.parcelSizeDesc

            tvParcelItemType.isVisible = item.parcelItemType != null
            tvParcelItemTypeLabel.isVisible = item.parcelItemType != null
            tvParcelItemType.text = item.parcelItemType

            tvFareLabel.isVisible = item.priceText != null
            tvFare.isVisible = item.priceText != null

            // The region-specific label text is only set when there is a price to show.
            item.priceText?.let { priceText ->
                tvFareLabel.text = context.getString(getStringFareResByRegion(region))
                tvFare.text = priceText
            }

            tvFareDiscountDesc.isVisible = item.priceDiscountText != null
            tvFareDiscountLabel.isVisible = item.priceDiscountText != null
            tvFareDiscount.isVisible = item.priceDiscountText != null

            if (item.priceDiscountText != null) {
                tvFareDiscount.text = item.priceDiscountText
            }

            // The payment method needs both a price and a method; with no price it stays hidden
            // even if a method is set.
            tvPaymentMethodLabel.isVisible = item.priceText != null && item.paymentMethod != null
            tvPaymentMethod.isVisible = item.priceText != null && item.paymentMethod != null

            item.priceText?.let {
                item.paymentMethod?.let {
                    tvPaymentMethod.text = it
                }
            }

            // The divider shows when any of the sender, parcel size, item type or price rows below
            // it is visible.
            divider.isVisible = item.senderName != null || item.parcelSizeDesc != null || item.parcelItemType != null || item.priceText != null || (item.priceText != null && item.paymentMethod != null)
            // The box starts hidden here, and updateButtons shows it again only for an updatable
            // item.
            buttonBox.hide()

            updateButtons(clickHandler, item, deliveryPhase)

            // Update status icon
            // Disable click event on deliveries that are completed or unsupported.

            val statusType = iconType(item.status)

            // This runs after updateButtons and overrides it: COMPLETED and UNSUPPORTED always end
            // inactive, while FAILED, RECOMMENDED and null keep whatever updateButtons set.
            when(statusType) {
                DeliveryStatusType.COMPLETED,
                DeliveryStatusType.UNSUPPORTED -> {
                    buttonBox.hide()
                    itemView.isEnabled = false // disable click event
                    applyInactiveStyle()
                }
                else ->
                    Unit
            }

            // The icon also receives a null type, for assigned or started items that are not in
            // the first row.
            deliveryIcon.deliveryStatusType = statusType
        }
    }
}

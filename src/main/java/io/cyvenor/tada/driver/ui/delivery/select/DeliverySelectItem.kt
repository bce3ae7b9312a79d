/*
 * Builds the display data for one selectable row from one of three sources: a receiver-side
 * Delivery, a sender-side DeliveryLocationResponse, or a Warehouse. Each public factory fills the
 * same constructor, formatting ids and sizes through string resources, prices through
 * PriceFormatter, and addresses through a helper that can bold a leading location name. The source
 * object is wrapped in the matching DeliveryListItem so it can be recovered from the row.
 * Pickup-only fields are filled only when the phase is PICKUP, and a warehouse row leaves every
 * optional field null.
 */
package io.cyvenor.tada.driver.ui.delivery.select

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan
import app.delivery.ParcelTypeDomainModel
import app.compose.util.PriceFormatter
import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.model.DeliveryPhase
import io.cyvenor.tada.driver.model.DeliverySize
import io.cyvenor.tada.driver.model.response.Delivery
import io.cyvenor.tada.driver.model.response.DeliveryLocationResponse
import io.cyvenor.tada.driver.model.response.Warehouse
import io.cyvenor.tada.driver.model.response.toNameAddressString
import app.models.Currency
import app.util2.isNotNullNorEmpty

/**
 * Immutable UI item representing a selectable delivery or warehouse target.
 */
class DeliverySelectItem(
    val id: String,
    /** phone without region */
    val phoneNumber: String?,
    val address: CharSequence,
    val senderName: String?,
    val parcelSizeDesc: String?,
    // Sender.pickup only
    val paymentMethod: String?,
    val priceText: String?,
    val priceDiscountText: String?,
    val status: Int?,
    val entity: DeliveryListItem,
    // Parcel item types
    val parcelItemType: String?
) {
    companion object {

        /**
         * Calling toString on the name-address text means any spans on that value are dropped, so
         * warehouse rows always show unstyled text.
         */
        private fun warehouseAddress(warehouse: Warehouse): CharSequence {
            return warehouse.location.toNameAddressString().toString()
        }

        /**
         * Returns empty text when both inputs are null or blank. When the address starts with the
         * name, the first name.length characters are bolded; for example, name "Mall" and address
         * "Mall, 1 Main Rd" bolds "Mall". Otherwise the plain address comes back, or empty text if
         * it is null. The name is never returned on its own.
         */
        private fun boldNameFullAddress(locationFullAddress: String?, locationName: String?): CharSequence {
            val addressText = locationFullAddress
            val nameText = locationName

            // early return
            if (addressText.isNullOrBlank() && nameText.isNullOrBlank()) return ""

            // bold the leading location name when the full address starts with it
            return if (addressText.isNotNullNorEmpty() && addressText != null && addressText.startsWith(nameText ?: "")) {
                SpannableString(addressText).apply {
                    setSpan(StyleSpan(Typeface.BOLD), 0, nameText?.length ?: 0, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            } else {
                addressText ?: ""
            }
        }

        /**
         * Returns null when DeliverySize.fromValue does not recognise the size value. Otherwise
         * the size label is formatted with a fixed count of "1", and the result is then wrapped in
         * the dimensions format.
         */
        private fun sizeDescription(delivery: Delivery, context: Context): String? {
            val size = DeliverySize.fromValue(delivery.size) ?: return null
            val itemLabel = context.getString(R.string.multiple_item_type_size_format, "1", context.getString(size.strRes))
            return context.getString(R.string.parcel_dimensions_format, itemLabel)
        }

        /**
         * Outside pickup this returns null. During pickup a missing method becomes an empty
         * string, so callers can tell "not applicable" apart from "none given".
         */
        private fun senderPaymentMethod(deliveryLocations: DeliveryLocationResponse, deliveryPhase: DeliveryPhase?): String? {
            return if (deliveryPhase == DeliveryPhase.PICKUP) {
                deliveryLocations.senderPaymentMethod ?: ""
            } else {
                null
            }
        }

        /**
         * Returns null outside pickup, and also when the pickup price is missing or its value is
         * zero or negative. The currency falls back to SGD when its name is missing or
         * unrecognised.
         */
        private fun pickupPromptPayPrice(
            deliveryLocations: DeliveryLocationResponse,
            deliveryPhase: DeliveryPhase?,
            priceFormatter: PriceFormatter
        ): String? {
            if (deliveryPhase != DeliveryPhase.PICKUP) return null
            val currency = Currency.fromName(deliveryLocations.pricePromptPayOnPickupForSender?.currency) ?: Currency.SGD
            return deliveryLocations.pricePromptPayOnPickupForSender?.takeIf { it.value > 0 }?.let { price ->
                priceFormatter.applyCurrencyFormat(price.value, currency)
            }
        }

        /**
         * Follows the same rules as pickupPromptPayPrice, but reads the sender discount price and
         * its own currency.
         */
        private fun senderDiscountPrice(
            deliveryLocations: DeliveryLocationResponse,
            deliveryPhase: DeliveryPhase?,
            priceFormatter: PriceFormatter
        ): String? {
            if (deliveryPhase != DeliveryPhase.PICKUP) return null
            val currency = Currency.fromName(deliveryLocations.priceSenderDiscountPrice?.currency) ?: Currency.SGD
            return deliveryLocations.priceSenderDiscountPrice?.takeIf { it.value > 0 }?.let { price ->
                priceFormatter.applyCurrencyFormat(price.value, currency)
            }
        }

        fun fromDelivery(target: Delivery, parcelTypes: List<ParcelTypeDomainModel>, context: Context, priceFormatter: PriceFormatter): DeliverySelectItem {
            // The receiver price uses this currency, taken from the finish price; the discount
            // uses its own. Each falls back to SGD when the price or its currency name is missing
            // or not recognised.
            val currency = Currency.fromName(target.pricePromptPayOnFinishForReceiver?.currency) ?: Currency.SGD
            // A receiver-side row never has a payment method. Its phone number and sender name
            // become empty strings rather than null when the source lacks them.
            return DeliverySelectItem(
                id = context.getString(R.string.parcel_id_format, target.parcelId),
                phoneNumber = target.userToInfo?.phoneWithoutRegion ?: "",
                address = boldNameFullAddress(target.locationToFullAddress, target.locationToName),
                senderName = target.userFrom.name ?: "",
                parcelSizeDesc = sizeDescription(target, context),
                paymentMethod = null,
                priceText = target.pricePromptPayOnFinishForReceiver?.takeIf { it.value > 0 }?.let { price ->
                    priceFormatter.applyCurrencyFormat(price.value, currency)
                },
                priceDiscountText = target.priceReceiverDiscountPrice?.takeIf { it.value > 0 }?.let { price ->
                    priceFormatter.applyCurrencyFormat(price.value, Currency.fromName(price.currency) ?: Currency.SGD)
                },
                status = target.status,
                entity = DeliveryListItem.DeliveryItem(target),
                parcelItemType = target.toParcelItemTypeList(parcelTypes)
            )
        }

        /**
         * Builds a sender-side row. Payment method and both prices depend on deliveryPhase, so the
         * same location yields null price fields unless the phase is PICKUP.
         */
        fun fromDeliveryLocationResponse(target: DeliveryLocationResponse, parcelTypes: List<ParcelTypeDomainModel>, deliveryPhase: DeliveryPhase?, context: Context, priceFormatter: PriceFormatter): DeliverySelectItem {
            return DeliverySelectItem(
                id = context.getString(R.string.parcel_id_format, target.parcelId),
                phoneNumber = target.user?.phoneWithoutRegion ?: "",
                address = boldNameFullAddress(target.locationFullAddress, target.locationName),
                senderName = target.userFrom?.name ?: "",
                parcelSizeDesc = target.deliveries.firstOrNull().let { delivery ->
                    val deliveryMold = delivery?.mold
                    // Only the first delivery is checked. If it has a mold that is not yet cast,
                    // the size shows the mold label instead of the parcel sizes.
                    if (deliveryMold != null && !deliveryMold.castDone) {
                        context.getString(R.string.parcel_dimensions_format, context.getString(R.string.search_method_mold))
                    } else {
                        // Sizes are joined with ",". An empty join becomes null, so no size line
                        // is produced.
                        target.combineDeliverySize(context, ",").takeIf { it.isNotEmpty() }
                    }
                },
                paymentMethod = senderPaymentMethod(target, deliveryPhase),
                priceText = pickupPromptPayPrice(target, deliveryPhase, priceFormatter),
                priceDiscountText = senderDiscountPrice(target, deliveryPhase, priceFormatter),
                status = target.status,
                entity = DeliveryListItem.DeliveryLocationItem(target),
                parcelItemType = target.toParcelItemTypeList(parcelTypes)
            )
        }

        /**
         * The warehouse name is used as the id as-is, with no parcel id format applied.
         */
        fun fromWarehouse(target: Warehouse): DeliverySelectItem {
            return DeliverySelectItem(
                id = target.name,
                phoneNumber = null,
                address = warehouseAddress(target),
                senderName = null,
                parcelSizeDesc = null,
                paymentMethod = null,
                priceText = null,
                priceDiscountText = null,
                status = null,
                entity = DeliveryListItem.WarehouseItem(target),
                parcelItemType = null
            )
        }
    }
}

/*
 * Turns a delivery, a delivery location response plus its phase, or a warehouse into one flat set
 * of display fields for a parcel detail row. Each public factory in the companion fills the same
 * fields, and the private helpers produce the address text, the size text and the price strings. A
 * price is formatted through the supplied PriceFormatter only when its value is above zero. A
 * missing or unknown currency name falls back to SGD. The phase-dependent helpers return null for
 * every phase other than PICKUP.
 */
package io.cyvenor.tada.driver.ui.delivery.detail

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

data class DeliveryDetailUiModel(
    val id: String,
    val phoneNumber: String?,
    val address: CharSequence,
    val senderName: String?,
    val parcelSizeDesc: String?,
    val paymentMethod: String?,
    val priceText: String?,
    val priceDiscountText: String?, val
    status: Int?,
    val parcelItemType: String?,
    val priceFormatter: PriceFormatter,
) {
    companion object {
        /**
         * The name/address text is flattened with toString(), so any spans it carried are dropped
         * and the warehouse address is never bolded.
         */
        private fun buildWarehouseAddress(warehouse: Warehouse): CharSequence =
            warehouse.location.toNameAddressString().toString()

        /**
         * 배송지 주소가 영업소명으로 시작하면 영업소명 부분을 굵게 표시.
         *
         * @param locationFullAddress 배송지 주소
         * @param locationName 영업소 명
         * @return 영업소명으로 시작시, SpannableString, 아니면 원본 문자열
         */
        private fun buildLocationText(
            locationFullAddress: String?,
            locationName: String?,
        ): CharSequence {
            // Stays empty when both the address and the name are null or blank.
            var text: CharSequence = ""
            if (!locationFullAddress.isNullOrBlank() ||
                !locationName.isNullOrBlank()
            ) {
                // Bolds only when the address is non-empty and starts with the name. For example,
                // the address "Hub A, 1 Main St" with the name "Hub A" bolds characters 0 to 5. A
                // null name becomes "", which every string starts with, so it still takes this
                // branch.
                text = if (
                    locationFullAddress.isNotNullNorEmpty() &&
                    locationFullAddress != null &&
                    locationFullAddress.startsWith(locationName.orEmpty())
                ) {
                    SpannableString(locationFullAddress).apply {
                        setSpan(
                            StyleSpan(Typeface.BOLD),
                            0,
                            locationName?.length ?: 0,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
                        )
                    }
                } else {
                    // Reached when the name is not a prefix or the address is empty. A null
                    // address with a non-blank name yields an empty string.
                    locationFullAddress ?: ""
                }
            }
            return text
        }

        private fun buildSizeText(
            delivery: Delivery,
            context: Context,
        ) = DeliverySize.fromValue(delivery.size)?.let {
            context.getString(
                R.string.delivery_detail_cargo,
                context.getString(
                    R.string.delivery_detail_cargo_counting,
                    "1",
                    context.getString(it.strRes),
                ),
            )
        }

        private fun formatSenderDiscountPrice(
            deliveryLocations: DeliveryLocationResponse,
            deliveryPhase: DeliveryPhase?,
            priceFormatter: PriceFormatter,
        ): String? {
            // A sender discount is shown only in PICKUP. A zero or negative amount, or a missing
            // price, gives null.
            return if (deliveryPhase == DeliveryPhase.PICKUP) {

                val currency = Currency.fromName(deliveryLocations.priceSenderDiscountPrice?.currency) ?: Currency.SGD
                val finalDeliverPrice = deliveryLocations.priceSenderDiscountPrice?.takeIf { it.value > 0 }
                finalDeliverPrice?.let { priceFormatter.applyCurrencyFormat(it.value, currency) }
            } else {
                null
            }
        }

        private fun senderPaymentMethodFor(
            deliveryLocations: DeliveryLocationResponse,
            deliveryPhase: DeliveryPhase?,
        ): String? {
            return if (deliveryPhase == DeliveryPhase.PICKUP) {
                // In PICKUP a missing method becomes an empty string, while every other phase gets
                // null.
                deliveryLocations.senderPaymentMethod ?: ""
            } else {
                null
            }
        }

        private fun formatPromptPayPickupPrice(
            deliveryLocations: DeliveryLocationResponse,
            deliveryPhase: DeliveryPhase?,
            priceFormatter: PriceFormatter,
        ): String? {
            // Same rule as the discount: PICKUP only, with the amount above zero.
            return if (deliveryPhase == DeliveryPhase.PICKUP) {
                val currency = Currency.fromName(deliveryLocations.pricePromptPayOnPickupForSender?.currency) ?: Currency.SGD
                val finalDeliverPrice = deliveryLocations.pricePromptPayOnPickupForSender?.takeIf { it.value > 0 }
                finalDeliverPrice?.let { priceFormatter.applyCurrencyFormat(it.value, currency) }
            } else {
                null
            }
        }

        fun fromDelivery(
            target: Delivery,
            parcelTypes: List<ParcelTypeDomainModel>,
            context: Context,
            priceFormatter: PriceFormatter,
        ): DeliveryDetailUiModel {

            // This currency, taken from the receiver's prompt-pay price, formats the receiver price;
            // the receiver discount uses its own currency.
            val currency = Currency.fromName(target.pricePromptPayOnFinishForReceiver?.currency) ?: Currency.SGD

            // The phone number and sender name fall back to empty strings. The payment method is
            // always null for delivery-based models. The discount is formatted with its own
            // currency name, falling back to SGD.
            return DeliveryDetailUiModel(
                id = context.getString(
                    R.string.id_tracking,
                    target.parcelId,
                ),
                phoneNumber = target.userToInfo?.phoneWithoutRegion ?: "",
                address = buildLocationText(target.locationToFullAddress, target.locationToName),
                senderName = target.userFrom.name ?: "",
                parcelSizeDesc = buildSizeText(target, context),
                paymentMethod = null,
                priceText = target.pricePromptPayOnFinishForReceiver?.takeIf { it.value > 0 }?.let { priceFormatter.applyCurrencyFormat(it.value, currency) },
                priceDiscountText = target.priceReceiverDiscountPrice?.takeIf { it.value > 0 }?.let { priceFormatter.applyCurrencyFormat(it.value, Currency.fromName(it.currency) ?: Currency.SGD) },
                status = target.status,
                parcelItemType = target.toParcelItemTypeList(parcelTypes),
                priceFormatter = priceFormatter,
            )
        }

        /**
         * The phase decides whether the payment method and both prices are filled; outside PICKUP
         * all three are null.
         */
        fun fromDeliveryLocationResponse(
            target: DeliveryLocationResponse,
            parcelTypes: List<ParcelTypeDomainModel>,
            deliveryPhase: DeliveryPhase?,
            context: Context,
            priceFormatter: PriceFormatter,
        ) = DeliveryDetailUiModel(
            id = context.getString(R.string.id_tracking, target.parcelId),
            phoneNumber = target.user?.phoneWithoutRegion ?: "",
            address = buildLocationText(target.locationFullAddress, target.locationName),
            senderName = target.userFrom?.name ?: "",
            parcelSizeDesc = if (target.deliveries.firstOrNull()?.mold?.castDone == false) {
                // Shows the mold text only when the first delivery's mold reports castDone as
                // false. An empty list or a null mold compares as not false and falls through to
                // the joined sizes.
                context.getString(
                    R.string.delivery_detail_cargo,
                    context.getString(R.string.delivery_int_mold),
                )
            } else {
                // Sizes are joined with "," and an empty result becomes null so no size is shown.
                target.combineDeliverySize(context, ",").takeIf { it.isNotEmpty() }
            },
            paymentMethod = senderPaymentMethodFor(target, deliveryPhase),
            priceText = formatPromptPayPickupPrice(target, deliveryPhase, priceFormatter),
            priceDiscountText = formatSenderDiscountPrice(target, deliveryPhase, priceFormatter),
            status = target.status,
            parcelItemType = target.toParcelItemTypeList(parcelTypes),
            priceFormatter = priceFormatter,
        )

        /**
         * A warehouse row shows only its name as the id and its address; every other display field
         * is null.
         */
        fun fromWarehouse(
            target: Warehouse,
            priceFormatter: PriceFormatter,
        ) = DeliveryDetailUiModel(
            id = target.name,
            phoneNumber = null,
            address = buildWarehouseAddress(target),
            senderName = null,
            parcelSizeDesc = null,
            paymentMethod = null,
            priceText = null,
            priceDiscountText = null,
            status = null,
            parcelItemType = null,
            priceFormatter = priceFormatter,
        )
    }
}

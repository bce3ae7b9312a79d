/*
 * Holds a delivery ride as the server sends it, with Gson field names, and turns its phase flags,
 * counts and ride status into one DeliveryFlowPhase. deliveryFlowPhase checks the deposit and
 * selection cases first. It then hands off to one of four private flow functions, picked by
 * deliveryPhase, and each of those tests ride status and counts in a fixed order. The Boolean
 * getters and the select-phase checks derive further cases from the same fields. Parceling is
 * written by hand: writeToParcel and CREATOR must handle the fields in the same order, with an int
 * flag before each nullable value and a size before each list.
 */
package io.cyvenor.tada.driver.model.response

import com.google.gson.annotations.SerializedName

import android.os.Parcel
import android.os.Parcelable

import io.cyvenor.tada.driver.model.DeliveryFlowPhase
import io.cyvenor.tada.driver.model.DeliveryPhase
import io.cyvenor.tada.driver.model.DeliveryStatus
import io.cyvenor.tada.driver.model.RideStatus
import kotlinx.parcelize.parcelableCreator

/**
 * Most flow decisions read the three selection counts together with the is*Phase flags. Only the
 * first true flag, taken in pickup, dropoff, return, transfer order, picks the phase, so a second
 * true flag is ignored by deliveryPhase.
 */
data class DeliveryRideModel(
    @SerializedName("rideId") val rideId: String,
    @SerializedName("rideDetail") val rideDetail: RideModel,
    @SerializedName("deliveries") val deliveries: List<Delivery>,
    @SerializedName("depositPrice") val depositPrice: Price? = null,
    @SerializedName("depositNeeded") val depositNeeded: Boolean = false,
    @SerializedName("depositHolded") val depositHolded: Boolean = false,
    @SerializedName("cashReturnPrice") val cashReturnPrice: Price?,
    @SerializedName("cashReturnNeeded") val cashReturnNeeded: Boolean = false,
    @SerializedName("isPickupPhase") val isPickupPhase: Boolean,
    @SerializedName("isDropoffPhase") val isDropoffPhase: Boolean,
    @SerializedName("isReturnPhase") val isReturnPhase: Boolean,
    @SerializedName("isTransferPhase") val isTransferPhase: Boolean,
    @SerializedName("isAssignNeeded") val isAssignNeeded: Boolean,
    @SerializedName("isDirect") val isDirect: Boolean,
    @SerializedName("isThroughWarehouse") val isThroughWarehouse: Boolean,
    @SerializedName("isConfirmDepartureNeeded") val isConfirmDepartureNeeded: Boolean,
    @SerializedName("deliverySelected") val deliverySelected: List<Delivery>,
    @SerializedName("deliveryLocations") val deliveryLocations: List<DeliveryLocationResponse>?,
    @SerializedName("deliveryLocationSelected") val deliveryLocationSelected: List<DeliveryLocationResponse>?,
    @SerializedName("count") val count: Int,
    @SerializedName("countSelectable") val countSelectable: Int,
    @SerializedName("countSelected") val countSelected: Int,
    @SerializedName("countConfirmNeeded") val countConfirmNeeded: Int = 0,
    @SerializedName("countClearNeeded") val countClearNeeded: Int,

    @SerializedName("isPickupRouteNeeded") val isPickupRouteNeeded: Boolean = true,
    @SerializedName("isDropoffRouteNeeded") val isDropoffRouteNeeded: Boolean = true,
    @SerializedName("isReturnRouteNeeded") val isReturnRouteNeeded: Boolean = true,
    @SerializedName("isTransferRouteNeeded") val isTransferRouteNeeded: Boolean = true,

    @SerializedName("warehousesArrivalConfirmNeeded") val warehousesArrivalConfirmNeeded: List<Warehouse>? = null,
    @SerializedName("paymentMethodOnSenderPickup") val paymentMethodOnSenderPickup: String? = null,
) : Parcelable {

    // Branches are tried top-down and the first match wins. For example, with countSelected 0,
    // countSelectable 0, countConfirmNeeded 2 and ride status PICKUP, the result is PICKUP_CANCEL
    // even when isThroughWarehouse is true. A null ride skips that branch, while FINISH reads
    // rideDetail directly.
    private fun pickupFlow(firstSelectedDelivery: Delivery?, ride: RideModel?): DeliveryFlowPhase? {
        return when {
            // Only the first selected delivery's status is compared. If countSelected is positive
            // but deliverySelected is empty, the status is null, neither status branch matches and
            // control falls through.
            countSelected > 0 && firstSelectedDelivery?.status == DeliveryStatus.PICKUP_PENDING.status ->
                DeliveryFlowPhase.PICKUP_INUSE
            countSelected > 0 && firstSelectedDelivery?.status == DeliveryStatus.CONFIRMING_SENDER_PICKUP.status ->
                DeliveryFlowPhase.PICKUP_ARRIVED
            countSelected == 0 && countSelectable == 0 && countConfirmNeeded > 0 && (ride?.rideStatusEnum == RideStatus.PICKUP || ride?.rideStatusEnum == RideStatus.PICKUP_ARRIVED) ->
                DeliveryFlowPhase.PICKUP_CANCEL
            countSelected == 0 && countSelectable == 0 && countConfirmNeeded > 0 && isThroughWarehouse ->
                DeliveryFlowPhase.PICKUP_WAREHOUSE
            countSelected == 0 && countSelectable == 0 && countConfirmNeeded > 0 && isDirect ->
                DeliveryFlowPhase.PICKUP_TO_DROPOFF
            // All counts zero with an in-use status gives FINISH. All counts zero with status
            // PICKUP matches no branch and returns null.
            rideDetail.rideStatusEnum in arrayOf(RideStatus.INUSE, RideStatus.INUSE_WITH_CANCEL_PENDING) && countSelected == 0 && countSelectable == 0 && countConfirmNeeded == 0 ->
                DeliveryFlowPhase.FINISH
            else -> null
        }
    }

    // Ride status is tested before any count. While the ride is PICKUP or PICKUP_ARRIVED, the
    // selected delivery's status has no effect.
    private fun dropoffFlow(firstSelectedDelivery: Delivery?): DeliveryFlowPhase? {
        return when {
            rideDetail.rideStatusEnum == RideStatus.PICKUP && !isConfirmDepartureNeeded ->
                DeliveryFlowPhase.DROPOFF_WAREHOUSE_IGNORE
            rideDetail.rideStatusEnum == RideStatus.PICKUP && isConfirmDepartureNeeded ->
                DeliveryFlowPhase.DROPOFF_PICKUP_WAREHOUSE
            rideDetail.rideStatusEnum == RideStatus.PICKUP_ARRIVED ->
                DeliveryFlowPhase.DROPOFF_PICKUP_ARRIVED_WAREHOUSE
            countSelected > 0 && firstSelectedDelivery?.status == DeliveryStatus.WAREHOUSE_TO_RECEIVER.status ->
                DeliveryFlowPhase.DROPOFF_INUSE
            countSelected > 0 && firstSelectedDelivery?.status == DeliveryStatus.CONFIRMING_RECEIVER_ARRIVAL.status ->
                DeliveryFlowPhase.DROPOFF_ARRIVED
            // A pending cash return keeps the ride in this branch even with nothing left to
            // confirm. With countConfirmNeeded 0, cashReturnNeeded true and isDirect true the
            // result is DROPOFF_WAREHOUSE, because the inner test also needs countConfirmNeeded
            // above 0. With countConfirmNeeded 1 and isDirect the result is DROPOFF_TO_RETURN.
            rideDetail.rideStatusEnum in arrayOf(RideStatus.INUSE, RideStatus.INUSE_WITH_CANCEL_PENDING) && countSelected == 0 && countSelectable == 0 && (countConfirmNeeded > 0 || cashReturnNeeded) ->
                if (isDirect && countConfirmNeeded > 0) DeliveryFlowPhase.DROPOFF_TO_RETURN
                else DeliveryFlowPhase.DROPOFF_WAREHOUSE
            // This branch is the exact negation of the previous count test. For in-use statuses
            // with nothing selected or selectable, one of the two branches therefore always
            // applies.
            rideDetail.rideStatusEnum in arrayOf(RideStatus.INUSE, RideStatus.INUSE_WITH_CANCEL_PENDING) && countSelected == 0 && countSelectable == 0 && countConfirmNeeded == 0 && !cashReturnNeeded ->
                DeliveryFlowPhase.FINISH
            else -> null
        }
    }

    // Same structure as dropoffFlow. The selected-delivery statuses differ, and cashReturnNeeded
    // plays no part.
    private fun returnFlow(firstSelectedDelivery: Delivery?): DeliveryFlowPhase? {
        return when {
            rideDetail.rideStatusEnum == RideStatus.PICKUP && !isConfirmDepartureNeeded ->
                DeliveryFlowPhase.RETURN_WAREHOUSE_IGNORE
            rideDetail.rideStatusEnum == RideStatus.PICKUP && isConfirmDepartureNeeded ->
                DeliveryFlowPhase.RETURN_PICKUP_WAREHOUSE
            rideDetail.rideStatusEnum == RideStatus.PICKUP_ARRIVED ->
                DeliveryFlowPhase.RETURN_PICKUP_ARRIVED_WAREHOUSE
            countSelected > 0 && firstSelectedDelivery?.status == DeliveryStatus.RETURN_TO_SENDER.status ->
                DeliveryFlowPhase.RETURN_INUSE
            countSelected > 0 && firstSelectedDelivery?.status == DeliveryStatus.CONFIRMING_SENDER_ARRIVAL.status ->
                DeliveryFlowPhase.RETURN_ARRIVED
            rideDetail.rideStatusEnum in arrayOf(RideStatus.INUSE, RideStatus.INUSE_WITH_CANCEL_PENDING) && countSelected == 0 && countSelectable == 0 && countConfirmNeeded > 0 ->
                DeliveryFlowPhase.RETURN_TO_WAREHOUSE_RETURN
            rideDetail.rideStatusEnum in arrayOf(RideStatus.INUSE, RideStatus.INUSE_WITH_CANCEL_PENDING) && countSelected == 0 && countSelectable == 0 && countConfirmNeeded == 0 ->
                DeliveryFlowPhase.FINISH
            else -> null
        }
    }

    // Uses no selected delivery. The TRANSFER_WAREHOUSE branch does not require the selection
    // counts to be zero. With countConfirmNeeded above 0 and isThroughWarehouse false, the result
    // is null.
    private fun transferFlow(): DeliveryFlowPhase? {
        return when {
            rideDetail.rideStatusEnum == RideStatus.PICKUP && !isConfirmDepartureNeeded ->
                DeliveryFlowPhase.TRANSFER_WAREHOUSE_IGNORE
            rideDetail.rideStatusEnum == RideStatus.PICKUP && isConfirmDepartureNeeded ->
                DeliveryFlowPhase.TRANSFER_PICKUP_WAREHOUSE
            rideDetail.rideStatusEnum == RideStatus.PICKUP_ARRIVED ->
                DeliveryFlowPhase.TRANSFER_PICKUP_ARRIVED_WAREHOUSE
            // Both INUSE and INUSE_WITH_CANCEL_PENDING match here, as in FINISH below.
            rideDetail.rideStatusEnum in arrayOf(RideStatus.INUSE, RideStatus.INUSE_WITH_CANCEL_PENDING) && countConfirmNeeded > 0 && isThroughWarehouse ->
                DeliveryFlowPhase.TRANSFER_WAREHOUSE
            rideDetail.rideStatusEnum in arrayOf(RideStatus.INUSE, RideStatus.INUSE_WITH_CANCEL_PENDING) && countSelected == 0 && countSelectable == 0 && countConfirmNeeded == 0 ->
                DeliveryFlowPhase.FINISH
            else -> null
        }
    }

    // Zero is the standard Parcelable value meaning the parcel carries no file descriptors.
    override fun describeContents() = 0

    // Null when no phase flag is set, which makes deliveryFlowPhase null as well unless a deposit
    // or selection case applies first.
    val deliveryPhase: DeliveryPhase?
        get() {
            return when {
                isPickupPhase -> DeliveryPhase.PICKUP
                isDropoffPhase -> DeliveryPhase.DROPOFF
                isReturnPhase -> DeliveryPhase.RETURN
                isTransferPhase -> DeliveryPhase.TRANSFER
                else -> null
            }
        }

    // Repeats the count test shared by pickupFlow's cancel, warehouse and direct branches, but
    // without their ride-status, isThroughWarehouse or isDirect checks.
    val pickUpWareHouseCase: Boolean
        get() = deliveryPhase == DeliveryPhase.PICKUP && countSelected == 0 && countSelectable == 0 && countConfirmNeeded > 0

    // Compares the numeric rideStatus with <= and >=, so every value up to PICKUP_ARRIVED's counts
    // as early and every value from INUSE's upward counts as in use. Since && binds tighter than
    // ||, the count conditions apply only to the in-use side.
    val dropOffWareHouseCase: Boolean
        get() = deliveryPhase == DeliveryPhase.DROPOFF && (rideDetail.rideStatus <= RideStatus.PICKUP_ARRIVED.value || rideDetail.rideStatus >= RideStatus.INUSE.value && countSelected == 0 && countSelectable == 0 && (countConfirmNeeded > 0 || cashReturnNeeded))

    // Same shape as dropOffWareHouseCase, without the cash-return alternative.
    val returnWareHouseCase: Boolean
        get() = deliveryPhase == DeliveryPhase.RETURN && (rideDetail.rideStatus <= RideStatus.PICKUP_ARRIVED.value || rideDetail.rideStatus >= RideStatus.INUSE.value && countSelected == 0 && countSelectable == 0 && countConfirmNeeded > 0)

    // True only while the status value equals PENDING's exactly.
    val jobCardCase: Boolean
        get() = rideDetail.rideStatus == RideStatus.PENDING.value

    // A needed deposit outranks everything. Next, any selectable delivery with none selected gives
    // SELECT in every phase. For example, depositNeeded false, countSelected 0 and countSelectable
    // 3 gives SELECT even in transfer phase.
    val deliveryFlowPhase: DeliveryFlowPhase?
        get() {
            // Null when deliverySelected is empty. The flow functions handle that by failing their
            // status comparisons.
            val firstSelectedDelivery = deliverySelected.firstOrNull()

            return when {
                depositNeeded -> DeliveryFlowPhase.DEPOSIT_NEEDED
                countSelected == 0 && countSelectable > 0 -> DeliveryFlowPhase.SELECT
                (deliveryPhase == DeliveryPhase.PICKUP) -> pickupFlow(firstSelectedDelivery, rideDetail)
                deliveryPhase == DeliveryPhase.DROPOFF -> dropoffFlow(firstSelectedDelivery)
                deliveryPhase == DeliveryPhase.RETURN -> returnFlow(firstSelectedDelivery)
                deliveryPhase == DeliveryPhase.TRANSFER -> transferFlow()
                else -> null
            }
        }

    // Tests each phase flag on its own rather than through deliveryPhase, so any set flag whose
    // route flag is false gives true. Only the pickup, dropoff and return flags take part.
    val skipMapFlow: Boolean
        get() = isPickupPhase && !isPickupRouteNeeded || isDropoffPhase && !isDropoffRouteNeeded || isReturnPhase && !isReturnRouteNeeded

    // True for the pickup and return phases only.
    val useDeliveryLocation: Boolean
        get() = deliveryPhase == DeliveryPhase.PICKUP || deliveryPhase == DeliveryPhase.RETURN

    // True when at least one delivery has a non-null castableMold, and false for an empty
    // deliveries list.
    fun isCastableMold() = deliveries.any { it.castableMold != null }

    // Each phase accepts its own status range. The pickup range excludes WAITING_AT_WAREHOUSE's
    // value, while the dropoff and return ranges include both ends. A status equal to
    // WAITING_AT_WAREHOUSE's therefore passes in dropoff phase but fails in pickup phase. Transfer
    // phase or no phase gives false.
    fun isSelectPhaseAvailable(deliveryStatus: Int): Boolean {
        val a =
            deliveryPhase == DeliveryPhase.PICKUP && DeliveryStatus.WAITING_AT_SENDER.status <= deliveryStatus && deliveryStatus < DeliveryStatus.WAITING_AT_WAREHOUSE.status
        val b =
            deliveryPhase == DeliveryPhase.DROPOFF && DeliveryStatus.WAITING_AT_WAREHOUSE.status <= deliveryStatus && deliveryStatus <= DeliveryStatus.FINISHED.status
        val c =
            deliveryPhase == DeliveryPhase.RETURN && DeliveryStatus.RETURN_GENERATED.status <= deliveryStatus && deliveryStatus <= DeliveryStatus.RETURNED.status
        val d = false
        return a || b || c || d
    }

    // True in transfer phase and when no phase flag is set, since the positive check is false
    // there.
    fun isSelectPhaseNotAvailable(deliveryStatus: Int): Boolean {
        return !isSelectPhaseAvailable(deliveryStatus)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DeliveryRideModel> = object : Parcelable.Creator<DeliveryRideModel> {
            // Arguments are positional, so each read must sit in the same place as its write in
            // writeToParcel and as its constructor parameter. The !! on rideId throws if a null
            // string was read. The last readString may return null, which matches the nullable
            // parameter.
            override fun createFromParcel(source: Parcel) = DeliveryRideModel(
                source.readString()!!,
                parcelableCreator<RideModel>().createFromParcel(source),
                ArrayList<Delivery>().apply {
                    // deliveries is written without a null flag, so the first int here is the
                    // element count.
                    repeat(source.readInt()) {
                        add(Delivery.CREATOR.createFromParcel(source))
                    }
                },
                if (source.readInt() == 0) null else Price.CREATOR.createFromParcel(source),
                source.readInt() != 0,
                source.readInt() != 0,
                if (source.readInt() == 0) null else Price.CREATOR.createFromParcel(source),
                source.readInt() != 0,
                source.readInt() != 0,
                source.readInt() != 0,
                source.readInt() != 0,
                source.readInt() != 0,
                source.readInt() != 0,
                source.readInt() != 0,
                source.readInt() != 0,
                source.readInt() != 0,
                ArrayList<Delivery>().apply {
                    repeat(source.readInt()) {
                        add(Delivery.CREATOR.createFromParcel(source))
                    }
                },
                if (source.readInt() == 0) null else ArrayList<DeliveryLocationResponse>().apply {
                    // Reached only when the presence flag was non-zero. The next int is then the
                    // list size.
                    repeat(source.readInt()) {
                        add(DeliveryLocationResponse.CREATOR.createFromParcel(source))
                    }
                },
                if (source.readInt() == 0) null else ArrayList<DeliveryLocationResponse>().apply {
                    repeat(source.readInt()) {
                        add(DeliveryLocationResponse.CREATOR.createFromParcel(source))
                    }
                },
                source.readInt(),
                source.readInt(),
                source.readInt(),
                source.readInt(),
                source.readInt(),
                source.readInt() != 0,
                source.readInt() != 0,
                source.readInt() != 0,
                source.readInt() != 0,
                if (source.readInt() == 0) null else ArrayList<Warehouse>().apply {
                    // Same flag-then-size layout as the location lists. A zero flag restores null,
                    // not an empty list.
                    repeat(source.readInt()) {
                        add(Warehouse.CREATOR.createFromParcel(source))
                    }
                },
                source.readString(),
            )

            // Array slots start as null, as the Parcelable.Creator contract expects.
            override fun newArray(size: Int) = arrayOfNulls<DeliveryRideModel>(size)
        }
    }

    // Any field added here must also be read at the same position in createFromParcel. As an
    // example of the layout, a null deliveryLocations writes the single int 0, while a list of two
    // writes 1, then 2, then the two entries.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(rideId)
            // rideDetail is non-null, so it is written inline with no presence flag.
            rideDetail.writeToParcel(dest, flags)
            writeInt(deliveries.size)
            deliveries.forEach {
                it.writeToParcel(dest, flags)
            }
            // The presence flag tells the reader whether a Price follows. Writing 0 alone keeps
            // the stream aligned for the next field.
            if (depositPrice == null) writeInt(0) else {
                writeInt(1)
                depositPrice.writeToParcel(dest, flags)
            }
            writeInt(if (depositNeeded) 1 else 0)
            writeInt(if (depositHolded) 1 else 0)
            if (cashReturnPrice == null) writeInt(0) else {
                writeInt(1)
                cashReturnPrice.writeToParcel(dest, flags)
            }
            writeInt(if (cashReturnNeeded) 1 else 0)
            writeInt(if (isPickupPhase) 1 else 0)
            writeInt(if (isDropoffPhase) 1 else 0)
            writeInt(if (isReturnPhase) 1 else 0)
            writeInt(if (isTransferPhase) 1 else 0)
            writeInt(if (isAssignNeeded) 1 else 0)
            writeInt(if (isDirect) 1 else 0)
            writeInt(if (isThroughWarehouse) 1 else 0)
            writeInt(if (isConfirmDepartureNeeded) 1 else 0)
            // No null flag here, matching the non-null parameter and its read.
            writeInt(deliverySelected.size)
            deliverySelected.forEach {
                it.writeToParcel(dest, flags)
            }
            if (deliveryLocations == null) writeInt(0) else {
                writeInt(1)
                writeInt(deliveryLocations.size)
                deliveryLocations.forEach {
                    it.writeToParcel(dest, flags)
                }
            }
            if (deliveryLocationSelected == null) writeInt(0) else {
                writeInt(1)
                writeInt(deliveryLocationSelected.size)
                deliveryLocationSelected.forEach {
                    it.writeToParcel(dest, flags)
                }
            }
            // The five counts are all plain ints in declaration order. Swapping two writes would
            // swap their values on read without any error.
            writeInt(count)
            writeInt(countSelectable)
            writeInt(countSelected)
            writeInt(countConfirmNeeded)
            writeInt(countClearNeeded)
            writeInt(if (isPickupRouteNeeded) 1 else 0)
            writeInt(if (isDropoffRouteNeeded) 1 else 0)
            writeInt(if (isReturnRouteNeeded) 1 else 0)
            writeInt(if (isTransferRouteNeeded) 1 else 0)
            // Written as a flag, then the size, then each warehouse.
            if (warehousesArrivalConfirmNeeded == null) writeInt(0) else {
                writeInt(1)
                warehousesArrivalConfirmNeeded.let { list ->
                    writeInt(list.size)
                    list.forEach {
                        it.writeToParcel(dest, flags)
                    }
                }
            }
            // writeString accepts null, and the reader's readString returns it unchanged.
            writeString(paymentMethodOnSenderPickup)
        }
    }
}

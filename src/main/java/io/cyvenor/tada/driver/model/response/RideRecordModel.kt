/*
 * Rebuilds a ride record from an Android parcel. The nested `Creator` reads every field in one
 * fixed sequence and passes them all, by position, to the constructor. A parcel carries no field
 * names, so this sequence must match the writing side exactly: one read added, dropped or moved
 * shifts every later field onto the wrong bytes. `CREATOR` in the companion hands this reader to
 * Android's parcel machinery.
 */
package io.cyvenor.tada.driver.model.response

import android.os.Parcel
import android.os.Parcelable
import com.prisania.easiway.ewsharedlibrary.Models.DriverInfo
import com.prisania.easiway.ewsharedlibrary.Models.UserModel
import io.cyvenor.tada.driver.model.AdditionalFare
import io.cyvenor.tada.driver.model.AvailableAdditionalFare
import io.cyvenor.tada.driver.model.ChangeDestinationLog
import io.cyvenor.tada.driver.model.ProductModel
import kotlinx.parcelize.parcelableCreator

/**
 * Instances come out of a parcel only through `CREATOR`. That path calls the constructor
 * positionally, so the argument list at the end of `createFromParcel` must follow the
 * constructor's parameter order.
 */
class RideRecordModel : Parcelable {

    // Reads every field back in the order it was written; a nullable value or list
    // is preceded by an int flag that is 0 when the value is null.
    class Creator : Parcelable.Creator<RideRecordModel> {
        /**
         * Every read advances the parcel's position, so the result depends only on the order of
         * the reads, never on names. The method returns a new instance each call.
         */
        override fun createFromParcel(parcel: Parcel): RideRecordModel {
            val id = parcel.readString()
            val passengerId = parcel.readString()
            // Both coordinates are read as single doubles, not as point objects.
            val requestCoord = parcel.readDouble()
            val startCoord = parcel.readDouble()
            val paymentType = parcel.readString()
            val cost = parcel.readDouble()
            val passengerReward = parcel.readDouble()
            val costAgent = parcel.readDouble()
            val costWithAgent = parcel.readDouble()
            val costCurrency = parcel.readDouble()
            val costHotel = parcel.readDouble()
            val foreignerCost = parcel.readDouble()
            val costPercent = parcel.readDouble()
            val foreignerCostPercent = parcel.readDouble()
            val base = parcel.readDouble()
            val distanceCost = parcel.readDouble()
            val timePassengerCost = parcel.readDouble()
            val timeDrivingCost = parcel.readDouble()
            val extraCost = parcel.readDouble()
            val extraFare = parcel.readDouble()
            val extraPercent = parcel.readDouble()
            // This is the first flagged value. For example, the ints and doubles 1, 12.5 give
            // 12.5. A lone 0 gives null and consumes no double, so the next read is
            // `currencyCode`.
            val changeDestinationCost = if (parcel.readInt() == 0) null else parcel.readDouble()
            val currencyCode = parcel.readString()
            val passengerBase = parcel.readDouble()
            val passengerFinalFare = parcel.readDouble()
            val foreignerPercentCost = parcel.readDouble()
            val taxi = parcel.readDouble()
            // Nested models are read inline through their own `CREATOR`, which consumes that
            // model's fields before the next `RideRecordModel` field is read.
            val newPriceHint = if (parcel.readInt() == 0) null else parcelableCreator<RidePriceHint>().createFromParcel(parcel)
            // A list is a flag, then a size, then that many elements. A flag of 1 with size 0
            // gives an empty list, not null. A negative size makes the `ArrayList` constructor
            // throw `IllegalArgumentException`.
            val enabledAdditionalFares = if (parcel.readInt() == 0) null else {
                val size = parcel.readInt()
                ArrayList<AdditionalFare>(size).also { list ->
                    repeat(size) { list.add(parcelableCreator<AdditionalFare>().createFromParcel(parcel)) }
                }
            }
            val availableAdditionalFares = if (parcel.readInt() == 0) null else {
                val size = parcel.readInt()
                ArrayList<AvailableAdditionalFare>(size).also { list ->
                    repeat(size) { list.add(AvailableAdditionalFare.CREATOR.createFromParcel(parcel)) }
                }
            }
            val additionalFare = parcel.readDouble()
            val additionalFareName = parcel.readString()
            // The three fares that follow have no presence flag. Each is always read, and each
            // must always have been written.
            val fareCreator = DriverTotalFare.CREATOR
            val detailFare = fareCreator.createFromParcel(parcel)
            val passengerDetailFare = fareCreator.createFromParcel(parcel)
            val driverOldFare = fareCreator.createFromParcel(parcel)
            val passengerOriginalCost = parcel.readDouble()
            val passengerOriginalFare = parcel.readDouble()
            val passengerOriginalBase = parcel.readDouble()
            val passengerOriginalDistanceCost = parcel.readDouble()
            val passengerOriginalTimeDrivingCost = parcel.readDouble()
            val passengerOriginalTimePassengerCost = parcel.readDouble()
            // Distance, time and promo value are plain ints with no flag.
            val distanceInMeters = parcel.readInt()
            val timeInSeconds = parcel.readInt()
            val promoValue = parcel.readInt()
            // The overview polyline is held as a single `LatLngPoint`.
            val routeOverviewPolyline = if (parcel.readInt() == 0) null else LatLngPoint.CREATOR.createFromParcel(parcel)
            val driverRating = parcel.readString()
            val currency = parcel.readString()
            val pickupLocation = if (parcel.readInt() == 0) null else LatLngPoint.CREATOR.createFromParcel(parcel)
            val pickupTimestamp = if (parcel.readInt() == 0) null else parcel.readLong()
            val dropoffLocation = if (parcel.readInt() == 0) null else LatLngPoint.CREATOR.createFromParcel(parcel)
            val driverRoutePolyLine = if (parcel.readInt() == 0) null else {
                val size = parcel.readInt()
                ArrayList<LatLngPoint>(size).also { list ->
                    repeat(size) { list.add(LatLngPoint.CREATOR.createFromParcel(parcel)) }
                }
            }
            val driverRoutePolyLine2km = if (parcel.readInt() == 0) null else {
                val size = parcel.readInt()
                ArrayList<LatLngPoint>(size).also { list ->
                    repeat(size) { list.add(LatLngPoint.CREATOR.createFromParcel(parcel)) }
                }
            }
            // A nullable Boolean takes two ints: the presence flag, then the value. The pair 1, 0
            // gives false, 1, 5 gives true, and a lone 0 gives null.
            val priceDriverToPickupDetected = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val driverCurrentLocation = if (parcel.readInt() == 0) null else LatLngPoint.CREATOR.createFromParcel(parcel)
            val isMoving = if (parcel.readInt() == 0) null else LatLngPoint.CREATOR.createFromParcel(parcel)
            val rideStartTimestamp = if (parcel.readInt() == 0) null else parcel.readLong()
            val rideGpsLog = if (parcel.readInt() == 0) null else parcelableCreator<RideGpsLog>().createFromParcel(parcel)
            val lastRidePos = parcel.readDouble()
            val lastRideLng = parcel.readDouble()
            val rideTime = parcel.readDouble()
            // Only `finalLat` carries a flag; `finalLng` straight after is always read. Moving
            // either flag breaks the reads that follow it.
            val finalLat = if (parcel.readInt() == 0) null else parcel.readDouble()
            val finalLng = parcel.readDouble()
            val finalDistance = parcel.readDouble()
            val finalDistanceByComma = if (parcel.readInt() == 0) null else parcel.readDouble()
            val finalCost = parcel.readDouble()
            val changeDestination = if (parcel.readInt() == 0) null else ChangeDestinationLog.CREATOR.createFromParcel(parcel)
            val finalElapsedTime = parcel.readDouble()
            // These four strings, like the other `readString` fields here, may come back null
            // without a flag.
            val minusDistance = parcel.readString()
            val minusDistanceHtml = parcel.readString()
            val minusTime = parcel.readString()
            val minusTimeHtml = parcel.readString()
            val rideEndTimestamp = if (parcel.readInt() == 0) null else parcel.readLong()
            val rideDrivingPoly = parcel.readString()
            val rideDrivingJson = parcel.readString()
            val rideDrivingKm = parcel.readString()
            val rideStraightPoly = parcel.readString()
            val rideSourceToDestinationPoly = parcel.readString()
            val rideSourceToDestinationJson = parcel.readString()
            val rideSourceToDestinationKm = parcel.readString()
            val mgInfo = parcel.readString()
            val depositKey = parcel.readString()
            val depositAmount = parcel.readString()
            val paymentKey = parcel.readString()
            // The driver is read through `parcelableCreator`, while `user` and `passenger` use the
            // `CREATOR` field of `UserModel`; each reads its own fields in place.
            val driver = if (parcel.readInt() == 0) null else parcelableCreator<DriverInfo>().createFromParcel(parcel)
            val driverLegacyId = parcel.readString()
            val user = if (parcel.readInt() == 0) null else UserModel.CREATOR.createFromParcel(parcel)
            val passenger = if (parcel.readInt() == 0) null else UserModel.CREATOR.createFromParcel(parcel)
            val productId = parcel.readString()
            val product = if (parcel.readInt() == 0) null else ProductModel.CREATOR.createFromParcel(parcel)
            // `created` is always present, while `reserved`, `accepted` and `ended` each carry a
            // flag.
            val created = parcel.readInt()
            val reserved = if (parcel.readInt() == 0) null else parcel.readInt()
            val accepted = if (parcel.readInt() == 0) null else parcel.readInt()
            val ended = if (parcel.readInt() == 0) null else parcel.readInt()
            // A non-nullable Boolean is one int, and any non-zero value reads as true.
            val canceled = parcel.readInt() != 0
            val startAddress = parcel.readString()
            val endAddress = parcel.readString()
            val endTimeStamp = if (parcel.readInt() == 0) null else parcel.readLong()
            val discount = parcel.readString()
            val calculatedRidePaymentType = parcel.readString()
            val destinationId = if (parcel.readInt() == 0) null else parcel.readInt()
            val isRequestDedicated = parcel.readInt() != 0
            val isPaid = parcel.readInt() != 0
            val isRated = parcel.readInt() != 0
            val isReported = parcel.readInt() != 0
            val passengerRated = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val driverRated = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            // Cosigner ids follow the list pattern, but each element is a bare int and not a
            // nested model.
            val cosignerIds = if (parcel.readInt() == 0) null else {
                val size = parcel.readInt()
                ArrayList<Int>(size).also { list ->
                    repeat(size) { list.add(parcel.readInt()) }
                }
            }
            val cosignerChecked = parcel.readString()
            val version = parcel.readString()
            val chatSid = if (parcel.readInt() == 0) null else parcel.readLong()
            val passengerCanceled = parcel.readInt() != 0
            val exceedAmount = if (parcel.readInt() == 0) null else parcel.readLong()
            val acceptedTimestamp = if (parcel.readInt() == 0) null else parcel.readLong()
            val arrivedTimestamp = if (parcel.readInt() == 0) null else parcel.readLong()
            val cancelReason = parcel.readString()
            val cancelMessage = parcel.readString()
            val isExceedair = parcel.readInt() != 0
            // Each ride option is rebuilt by its own creator in turn, so the options lie back to
            // back in the parcel.
            val rideOptions = if (parcel.readInt() == 0) null else {
                val size = parcel.readInt()
                ArrayList<RideOption>(size).also { list ->
                    repeat(size) { list.add(parcelableCreator<RideOption>().createFromParcel(parcel)) }
                }
            }
            val rideWaitFee = parcel.readDouble()
            val timeWaitCost = parcel.readString()
            val timeDrivingCost4Driver = parcel.readString()
            val distanceCost4Driver = parcel.readString()
            val rideType = if (parcel.readInt() == 0) null else RideTypeData.CREATOR.createFromParcel(parcel)
            val changeDestinationFee = if (parcel.readInt() == 0) null else parcel.readInt()
            val isChangeDest = parcel.readInt() != 0
            // `carbage` is a flagged `DriverTotalFare`, read the same way as `transactionFee`
            // further down.
            val carbage = if (parcel.readInt() == 0) null else DriverTotalFare.CREATOR.createFromParcel(parcel)
            val driverIncome = parcel.readDouble()
            val driverCommission = parcel.readDouble()
            val hasTip = parcel.readInt() != 0
            val hasToll = parcel.readInt() != 0
            val rating = if (parcel.readInt() == 0) null else parcel.readInt()
            // Each element of the fare list is a whole `DriverTotalFare` read in place, with no
            // per-element flag.
            val fareList = if (parcel.readInt() == 0) null else {
                val size = parcel.readInt()
                ArrayList<DriverTotalFare>(size).also { list ->
                    repeat(size) { list.add(DriverTotalFare.CREATOR.createFromParcel(parcel)) }
                }
            }
            val transactionFee = if (parcel.readInt() == 0) null else DriverTotalFare.CREATOR.createFromParcel(parcel)
            val waitFee = if (parcel.readInt() == 0) null else parcel.readDouble()
            // This is the last read. Afterwards the position sits just past this record, which the
            // next record needs when several are read from one parcel.
            val changeDestPayment = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            // All values are passed by position. Two arguments of the same type, such as
            // neighbouring doubles or strings, can swap places and still compile, and they would
            // then fill the wrong fields without any error.
            return RideRecordModel(
                id, passengerId, requestCoord, startCoord,
                paymentType, cost, passengerReward, costAgent, costWithAgent, costCurrency, costHotel, foreignerCost,
                costPercent, foreignerCostPercent, base, distanceCost, timePassengerCost, timeDrivingCost,
                extraCost, extraFare, extraPercent, changeDestinationCost, currencyCode, passengerBase, passengerFinalFare,
                foreignerPercentCost, taxi, newPriceHint, enabledAdditionalFares, availableAdditionalFares, additionalFare, additionalFareName, detailFare, passengerDetailFare, driverOldFare,
                passengerOriginalCost, passengerOriginalFare, passengerOriginalBase, passengerOriginalDistanceCost, passengerOriginalTimeDrivingCost, passengerOriginalTimePassengerCost, distanceInMeters, timeInSeconds, promoValue, routeOverviewPolyline, driverRating, currency, pickupLocation, pickupTimestamp, dropoffLocation, driverRoutePolyLine, driverRoutePolyLine2km, priceDriverToPickupDetected, driverCurrentLocation, isMoving, rideStartTimestamp, rideGpsLog,
                lastRidePos, lastRideLng, rideTime, finalLat, finalLng, finalDistance, finalDistanceByComma, finalCost, changeDestination, finalElapsedTime, minusDistance, minusDistanceHtml, minusTime, minusTimeHtml, rideEndTimestamp, rideDrivingPoly, rideDrivingJson, rideDrivingKm, rideStraightPoly, rideSourceToDestinationPoly, rideSourceToDestinationJson, rideSourceToDestinationKm, mgInfo, depositKey, depositAmount, paymentKey,
                driver, driverLegacyId, user, passenger, productId, product,
                created, reserved, accepted, ended, canceled, startAddress, endAddress, endTimeStamp, discount, calculatedRidePaymentType, destinationId, isRequestDedicated, isPaid, isRated, isReported, passengerRated, driverRated,
                cosignerIds, cosignerChecked, version, chatSid, passengerCanceled, exceedAmount, acceptedTimestamp, arrivedTimestamp, cancelReason, cancelMessage, isExceedair, rideOptions,
                rideWaitFee, timeWaitCost, timeDrivingCost4Driver, distanceCost4Driver, rideType, changeDestinationFee, isChangeDest, carbage,
                driverIncome, driverCommission, hasTip, hasToll, rating, fareList, transactionFee, waitFee, changeDestPayment
            )
        }

        /**
         * This gives an array of the requested size with every slot null, for Android to fill.
         */
        override fun newArray(size: Int): Array<RideRecordModel?> { return arrayOfNulls(size) }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RideRecordModel> = Creator()
    }
}

package io.cyvenor.tada.driver.model.response

import serialization.SerializedKey

import android.os.Parcel
import android.os.Parcelable

import com.prisania.easiway.ewsharedlibrary.Models.DriverInfo
import com.prisania.easiway.ewsharedlibrary.Models.UserModel

import io.cyvenor.tada.driver.model.AdditionalFare
import io.cyvenor.tada.driver.model.AvailableAdditionalFare
import io.cyvenor.tada.driver.model.ChangeDestinationLog
import io.cyvenor.tada.driver.model.ProductModel

import java.util.ArrayList

/**
 * Ride record that is filled from keyed data through SerializedKey and passed between Android
 * components as a Parcelable. Fare, location and payment fields keep their default when nothing
 * overwrites them, so 0.0 or an empty string can mean "not sent" as well as a real zero.
 */
class RideModel() : Parcelable {

    /** 기본 정보 **/

    @SerializedKey("id")
    private val id: String = ""

    @SerializedKey("shortId")
    private val shortId: String = ""

    /** 요금 정보 **/
    @SerializedKey("estimatedPrice")
    private var estimatedPrice: Double = 0.0 // 예상 요금

    @SerializedKey("estimatedNetPrice")
    private var estimatedNetPrice: Double = 0.0 // 예상 수령금

    @SerializedKey("displayPrice")
    private val displayPrice: String = "" // 클라에서 사용하는 요금 표시 텍스트

    @SerializedKey("netPrice")
    private val netPrice: Double = 0.0

    @SerializedKey("netDriverPrice")
    private val netDriverPrice: Double = 0.0

    @SerializedKey("riderApplicationFee") // 승객 앱 이용료
    private var riderApplicationFee: Double = 0.0

    @SerializedKey("driverApplicationFee") // 기사 앱 이용료
    private var driverApplicationFee: Double = 0.0

    @SerializedKey("riderSystemFee") // 승객 시스템 수수료
    private val riderSystemFee: Double = 0.0

    @SerializedKey("driverSystemFee") // 기사 시스템 수수료
    private val driverSystemFee: Double = 0.0

    @SerializedKey("riderSystemFeeTax") // 승객 시스템 수수료 부대세
    private val riderSystemFeeTax: Double = 0.0

    @SerializedKey("driverSystemFeeTax") // 기사 시스템 수수료 부대세
    private val driverSystemFeeTax: Double = 0.0

    @SerializedKey("orderPrice") // 오더 생성금액
    private val orderPrice: Double = 0.0

    @SerializedKey("rideFare") // 실제 탑승비
    private val rideFare: Double = 0.0

    @SerializedKey("receivableFare") // 정산해 주어야 하는 탑승비
    private val receivableFare: Double = 0.0

    @SerializedKey("driverEarning") // 실제 수령금
    private val driverEarning: Double = 0.0

    @SerializedKey("balanceAmount") // 차감금액
    private val balanceAmount: Double = 0.0

    @SerializedKey("receivedFare") // 실제 결제금액
    private val receivedFare: Double = 0.0

    @SerializedKey("refundAmount") // 초과금액
    private var refundAmount: Double = 0.0

    @SerializedKey("ridePrice")
    private var ridePrice: Double = 0.0

    /**
     * Nullable so that "no discount sent" stays distinct from a discount of 0.0. It is therefore
     * parcelled behind a presence flag.
     */
    @SerializedKey("discount")
    private val discount: Double? = null

    @SerializedKey("couponCode")
    private val couponCode: String = ""

    @SerializedKey("tollFee")
    private var tollFee: Double = 0.0

    @SerializedKey("gantryFee")
    private var gantryFee: Double = 0.0

    @SerializedKey("etcFee")
    private var etcFee: Double = 0.0

    @SerializedKey("totalPrice")
    private var totalPrice: Double = 0.0

    @SerializedKey("ridePriceHint")
    private var ridePriceHint: RidePriceHint? = null

    @SerializedKey("additionalFares")
    private var additionalFares: ArrayList<AdditionalFare>? = null

    @SerializedKey("availableAdditionalFares")
    private var availableAdditionalFares: List<AvailableAdditionalFare>? = null

    @SerializedKey("reservationFee")
    private val reservationFee: Double = 0.0

    @SerializedKey("currency")
    private val _currency: String = ""

    @SerializedKey("netEarnings")
    private val netEarnings: DriverTotalFare = DriverTotalFare()

    @SerializedKey("miscFees")
    private val miscFees: DriverTotalFare = DriverTotalFare()

    @SerializedKey("reserves")
    private val reserves: DriverTotalFare = DriverTotalFare()

    @SerializedKey("rideVatPrice") // 부가세
    private val rideVatPrice: Double = 0.0

    @SerializedKey("driverIncomeTax") // 원천징수세
    private val driverIncomeTax: Double = 0.0

    @SerializedKey("riderCancellationFee")
    private var riderCancellationFee: Double = 0.0

    @SerializedKey("driverCancellationFee")
    private var driverCancellationFee: Double = 0.0

    @SerializedKey("driverCancellationReward")
    private var driverCancellationReward: Double = 0.0

    @SerializedKey("driverPenaltyFee")
    private var driverPenaltyFee: Double = 0.0

    @SerializedKey("payStatus")
    private var payStatus: Int = 0

    @SerializedKey("rideStatus")
    private var rideStatus: Int = 0

    @SerializedKey("status")
    private var status: Int = 0


    /** 위치 정보 **/
    @SerializedKey("assignedPoint")
    private val assignedPoint: LatLngPoint? = null

    @SerializedKey("pickUpName")
    private val pickUpName: String = ""

    @SerializedKey("pickUpAddress")
    private val pickUpAddress: String = ""

    @SerializedKey("pickUp")
    private val pickUp: LatLngPoint? = null

    @SerializedKey("pickUpZoneId")
    private val pickUpZoneId: Long? = null

    @SerializedKey("wayPoint")
    private val wayPoint: LatLngPoint? = null

    @SerializedKey("targetPointList")
    private val targetPointList: List<LatLngPoint>? = null

    @SerializedKey("wayPointList")
    private var wayPointList: ArrayList<LatLngPoint>? = null

    /**
     * Declared nullable but defaults to false. Unless it is set to null, it is parcelled as two
     * ints, 1 then 0, not as a single flag.
     */
    @SerializedKey("headingToWayPoint")
    private val headingToWayPoint: Boolean? = false

    @SerializedKey("targetLocation")
    private val targetLocation: LatLngPoint? = null

    @SerializedKey("destination")
    private var destination: LatLngPoint? = null

    @SerializedKey("destinationZoneId")
    private val destinationZoneId: Long? = null

    @SerializedKey("gpsLog")
    private val gpsLog: RideGpsLog? = null

    @SerializedKey("rideDistanceKm")
    private var rideDistanceKm: Double = 0.0

    @SerializedKey("pickUpDistanceKm")
    private val pickUpDistanceKm: Double = 0.0

    @SerializedKey("mapMatchedDistanceKm")
    private var mapMatchedDistanceKm: Double = 0.0

    @SerializedKey("priceDistanceModifier")
    private val priceDistanceModifier: Double? = null

    @SerializedKey("estimatedDistanceMeter")
    private var estimatedDistanceMeter: Double = 0.0

    @SerializedKey("estimatedDistanceKm")
    private val estimatedDistanceKm: Double = 0.0

    @SerializedKey("estimatedPickUpDistanceKm")
    private val estimatedPickUpDistanceKm: Double? = null

    // ping 관련 정보
    @SerializedKey("pingDistanceKm")
    private val pingDistanceKm: Double = 0.0

    @SerializedKey("changeDestinationLog")
    private val changeDestinationLog: ChangeDestinationLog? = null

    @SerializedKey("matchedOrRideDistanceKm")
    private val matchedOrRideDistanceKm: Double = 0.0

    /** 결제 정보 **/
    @SerializedKey("paymentMethod")
    private var paymentMethod: String? = null


    @SerializedKey("paymentMethodGroup")
    private var paymentMethodGroup: String? = null

    @SerializedKey("qrCode")
    private var qrCode: String? = null // QR 을 스캔하여 받은 qrCode 를 저장

    @SerializedKey("qrText")
    private var qrText: String? = null // QR 을 스캔하여 받은 qrText 를 저장

    // Nullable values are preceded by a presence flag (0 = null, 1 = present).
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A Parcel is a flat stream with no field names. Whatever reads this parcel must take
        // values in exactly this order and with the same types. Inserting, removing or reordering
        // a single write shifts every value after it.
        dest.writeString(id)
        dest.writeString(shortId)
        dest.writeDouble(estimatedPrice)
        dest.writeDouble(estimatedNetPrice)
        dest.writeString(displayPrice)
        dest.writeDouble(netPrice)
        dest.writeDouble(netDriverPrice)
        dest.writeDouble(riderApplicationFee)
        dest.writeDouble(driverApplicationFee)
        dest.writeDouble(riderSystemFee)
        dest.writeDouble(driverSystemFee)
        dest.writeDouble(riderSystemFeeTax)
        dest.writeDouble(driverSystemFeeTax)
        dest.writeDouble(orderPrice)
        dest.writeDouble(rideFare)
        dest.writeDouble(receivableFare)
        dest.writeDouble(driverEarning)
        dest.writeDouble(balanceAmount)
        dest.writeDouble(receivedFare)
        dest.writeDouble(refundAmount)
        dest.writeDouble(ridePrice)
        // The value is copied to a local so the null check and the write see the same value, and
        // Kotlin can smart-cast it to a non-null Double.
        val discount = this.discount
        if (discount == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(discount)
        }
        dest.writeString(couponCode)
        dest.writeDouble(tollFee)
        dest.writeDouble(gantryFee)
        dest.writeDouble(etcFee)
        dest.writeDouble(totalPrice)
        // ridePriceHint is a var, so Kotlin cannot smart-cast the property itself after the null
        // check. The local copy is what makes the non-null call compile.
        val ridePriceHint = this.ridePriceHint
        if (ridePriceHint == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            ridePriceHint.writeToParcel(dest, flags)
        }
        val additionalFares = this.additionalFares
        if (additionalFares == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // A list is written as flag, size, then each element. Two fares give 1, 2, fare0,
            // fare1. An empty list gives 1, 0 and a null list gives only 0, so empty and null
            // survive the round trip as different states.
            dest.writeInt(additionalFares.size)
            for (fare in additionalFares) {
                fare.writeToParcel(dest, flags)
            }
        }
        val availableAdditionalFares = this.availableAdditionalFares
        if (availableAdditionalFares == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(availableAdditionalFares.size)
            for (fare in availableAdditionalFares) {
                fare.writeToParcel(dest, flags)
            }
        }
        dest.writeDouble(reservationFee)
        dest.writeString(_currency)
        // netEarnings, miscFees and reserves are non-null with default instances, so they are
        // written with no presence flag. Their own writes always occupy space in the stream.
        netEarnings.writeToParcel(dest, flags)
        miscFees.writeToParcel(dest, flags)
        reserves.writeToParcel(dest, flags)
        dest.writeDouble(rideVatPrice)
        dest.writeDouble(driverIncomeTax)
        dest.writeDouble(riderCancellationFee)
        dest.writeDouble(driverCancellationFee)
        dest.writeDouble(driverCancellationReward)
        dest.writeDouble(driverPenaltyFee)
        // The status codes are plain Int fields, so 0 is written as a real value. The parcel
        // cannot tell a default 0 from a received 0.
        dest.writeInt(payStatus)
        dest.writeInt(rideStatus)
        dest.writeInt(status)
        val assignedPoint = this.assignedPoint
        if (assignedPoint == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            assignedPoint.writeToParcel(dest, flags)
        }
        dest.writeString(pickUpName)
        dest.writeString(pickUpAddress)
        val pickUp = this.pickUp
        if (pickUp == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            pickUp.writeToParcel(dest, flags)
        }
        val pickUpZoneId = this.pickUpZoneId
        if (pickUpZoneId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // Nullable ids are written as a flag and then a Long. A null id costs one int, and a
            // present id costs an int plus a long.
            dest.writeLong(pickUpZoneId)
        }
        val wayPoint = this.wayPoint
        if (wayPoint == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            wayPoint.writeToParcel(dest, flags)
        }
        val targetPointList = this.targetPointList
        if (targetPointList == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(targetPointList.size)
            for (point in targetPointList) {
                point.writeToParcel(dest, flags)
            }
        }
        val wayPointList = this.wayPointList
        if (wayPointList == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(wayPointList.size)
            for (point in wayPointList) {
                point.writeToParcel(dest, flags)
            }
        }
        val headingToWayPoint = this.headingToWayPoint
        if (headingToWayPoint == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The Boolean is stored as an int, 1 for true and 0 for false, after its presence
            // flag. A set value always takes two ints.
            dest.writeInt(if (headingToWayPoint) 1 else 0)
        }
        val targetLocation = this.targetLocation
        if (targetLocation == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            targetLocation.writeToParcel(dest, flags)
        }
        val destination = this.destination
        if (destination == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            destination.writeToParcel(dest, flags)
        }
        val destinationZoneId = this.destinationZoneId
        if (destinationZoneId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(destinationZoneId)
        }
        val gpsLog = this.gpsLog
        if (gpsLog == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            gpsLog.writeToParcel(dest, flags)
        }
        dest.writeDouble(rideDistanceKm)
        dest.writeDouble(pickUpDistanceKm)
        dest.writeDouble(mapMatchedDistanceKm)
        val priceDistanceModifier = this.priceDistanceModifier
        if (priceDistanceModifier == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(priceDistanceModifier)
        }
        // The estimated distance is written both in metres and in km, as two independent doubles.
        // Nothing here keeps them consistent with each other.
        dest.writeDouble(estimatedDistanceMeter)
        dest.writeDouble(estimatedDistanceKm)
        val estimatedPickUpDistanceKm = this.estimatedPickUpDistanceKm
        if (estimatedPickUpDistanceKm == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(estimatedPickUpDistanceKm)
        }
        dest.writeDouble(pingDistanceKm)
        val changeDestinationLog = this.changeDestinationLog
        if (changeDestinationLog == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            changeDestinationLog.writeToParcel(dest, flags)
        }
        dest.writeDouble(matchedOrRideDistanceKm)
        // These Strings are nullable, but Parcel.writeString accepts null and reads it back as
        // null. That is why no presence flag precedes them, unlike the nullable numbers and
        // objects.
        dest.writeString(paymentMethod)
        dest.writeString(paymentMethodGroup)
        dest.writeString(qrCode)
        dest.writeString(qrText)
        val creditCardId = this.creditCardId
        if (creditCardId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(creditCardId)
        }
        dest.writeString(assignTime)
        dest.writeString(createTime)
        dest.writeString(pickUpStartTime)
        dest.writeString(pickUpArrivedTime)
        dest.writeString(pickUpTime)
        dest.writeString(startTime)
        dest.writeString(dropOffTime)
        dest.writeString(rideDistanceUpdateTime)
        dest.writeString(_reservationRideStartTime)
        dest.writeString(_reservationRideCallAvailableTime)
        dest.writeString(driverUuid)
        val driverInfo = this.driverInfo
        if (driverInfo == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            driverInfo.writeToParcel(dest, flags)
        }
        dest.writeString(riderUuid)
        val riderInfo = this.riderInfo
        if (riderInfo == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            riderInfo.writeToParcel(dest, flags)
        }
        val creatorInfo = this.creatorInfo
        if (creatorInfo == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            creatorInfo.writeToParcel(dest, flags)
        }
        dest.writeString(creatorUuid)
        val product = this.product
        if (product == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            product.writeToParcel(dest, flags)
        }
        dest.writeInt(_productType)
        val carType = this.carType
        if (carType == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(carType)
        }
        // The local is taken from the backing field _rideType, so the parcel carries the raw
        // stored value.
        val rideType = _rideType
        if (rideType == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(rideType)
        }
        val equipments = this.equipments
        if (equipments == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(equipments)
        }
        // appMeter is a non-null Boolean, so it takes exactly one int with no presence flag. This
        // is unlike riderRated and driverRated below.
        dest.writeInt(if (appMeter) 1 else 0)
        dest.writeString(city)
        dest.writeString(region)
        val dispatchConfigId = this.dispatchConfigId
        if (dispatchConfigId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(dispatchConfigId)
        }
        dest.writeString(chatUrl)
        dest.writeString(cancelReason)
        val cancelReasonType = _cancelReasonType
        if (cancelReasonType == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(cancelReasonType)
        }
        // The non-null Boolean flags ad, mdd, sd and isMDT each take one int in this fixed order.
        // Swapping any two would silently exchange their meanings on the reading side.
        dest.writeInt(if (ad) 1 else 0)
        dest.writeInt(if (mdd) 1 else 0)
        dest.writeInt(if (sd) 1 else 0)
        dest.writeInt(if (isMDT) 1 else 0)
        val riderRated = this.riderRated
        if (riderRated == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (riderRated) 1 else 0)
        }
        val driverRated = this.driverRated
        if (driverRated == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (driverRated) 1 else 0)
        }
        val carTypes = this.carTypes
        if (carTypes == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(carTypes.size)
            // Car types are raw ints after the size. Three types such as [1, 4, 7] give 1, 3, 1,
            // 4, 7.
            for (number in carTypes) {
                dest.writeInt(number)
            }
        }
        dest.writeString(companyId)
        dest.writeString(riderNote)
        val cashoutRequestId = this.cashoutRequestId
        if (cashoutRequestId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(cashoutRequestId)
        }
        dest.writeInt(if (fraud) 1 else 0)
        val corporateId = this.corporateId
        if (corporateId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(corporateId)
        }
        val branchId = this.branchId
        if (branchId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(branchId)
        }
        val departmentId = this.departmentId
        if (departmentId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(departmentId)
        }
        dest.writeString(grCode)
        dest.writeString(deepLinkUrl)
        dest.writeInt(if (closed) 1 else 0)
        val options = this.options
        if (options == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(options.size)
            for (option in options) {
                option.writeToParcel(dest, flags)
            }
        }
        dest.writeDouble(rideOptionFee)
        dest.writeString(driverRepliedEta)
        dest.writeString(creatorName)
        dest.writeString(creatorPhone)
        val rideTypeData = this.rideTypeData
        if (rideTypeData == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            rideTypeData.writeToParcel(dest, flags)
        }
        val codStatus = _codStatus
        if (codStatus == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(codStatus)
        }
        dest.writeInt(if (supportTranslation) 1 else 0)
        // This local is read from _driverTotalFare, which is nullable, unlike the non-null
        // DriverTotalFare fields written earlier. So it needs a presence flag.
        val driverTotalFare = _driverTotalFare
        if (driverTotalFare == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            driverTotalFare.writeToParcel(dest, flags)
        }
        dest.writeDouble(cashCollected)
        dest.writeDouble(driverSalesPrice)
        dest.writeInt(if (familyProductRide) 1 else 0)
        dest.writeInt(if (wheelchairSpaceProductRide) 1 else 0)
        val fareType = _fareType
        if (fareType == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(fareType)
        }
        val receiptBreakdown = this.receiptBreakdown
        if (receiptBreakdown == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(receiptBreakdown.size)
            for (breakdown in receiptBreakdown) {
                breakdown.writeToParcel(dest, flags)
            }
        }
        val balanceBreakdown = this.balanceBreakdown
        if (balanceBreakdown == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            balanceBreakdown.writeToParcel(dest, flags)
        }
        // A nullable Double, so a missing estimate stays distinct from 0.0 earnings.
        val estimatedDriverEarning = this.estimatedDriverEarning
        if (estimatedDriverEarning == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(estimatedDriverEarning)
        }
        // This is the last value in the stream. New fields are safest appended after it, in step
        // with the reading side.
        val petRide = this.petRide
        if (petRide == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (petRide) 1 else 0)
        }
    }

}

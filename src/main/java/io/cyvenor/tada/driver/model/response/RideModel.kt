package io.cyvenor.tada.driver.model.response

import serialization.SerializedKey
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

import com.prisania.easiway.ewsharedlibrary.Models.DriverInfo
import com.prisania.easiway.ewsharedlibrary.Models.UserModel

import io.cyvenor.tada.driver.model.AdditionalFare
import io.cyvenor.tada.driver.model.AvailableAdditionalFare
import io.cyvenor.tada.driver.model.ChangeDestinationLog
import io.cyvenor.tada.driver.model.ProductModel

/**
 * Parcelize writes only primary-constructor properties to the Parcel, so every type here must be
 * Parcelable or otherwise supported by Parcelize. Adding a field of an unsupported type fails at
 * compile time. Because this is a data class, equals, hashCode, copy and toString cover every
 * constructor property, including the mutable vars and list contents. Changing a var after the
 * instance is stored in a hash-based set or map changes its hash code. Non-null Double fields
 * default to 0.0 when omitted at construction, so an absent amount and a real zero look the same.
 * The nullable ones, such as discount, priceDistanceModifier and estimatedPickUpDistanceKm, keep
 * that difference. carType is nullable but defaults to 0, not null. payStatus defaults to
 * RidePayStatus.UNKNOWN.key and productType to RIDE_PRODUCT_TYPE_ONE_TIME, so a ride built without
 * them reads as unknown pay status and a one-time product.
 */
@Parcelize
data class RideModel(
        @SerializedKey("id") private val id: String? = null,
        @SerializedKey("shortId") private val shortId: String? = null,
        @SerializedKey("estimatedPrice") private var estimatedPrice: Double = 0.0,
        @SerializedKey("estimatedNetPrice") private var estimatedNetPrice: Double = 0.0,
        @SerializedKey("displayPrice") private val displayPrice: String? = null,
        @SerializedKey("netPrice") private val netPrice: Double = 0.0,
        @SerializedKey("netDriverPrice") private val netDriverPrice: Double = 0.0,
        @SerializedKey("riderApplicationFee") private var riderApplicationFee: Double = 0.0,
        @SerializedKey("driverApplicationFee") private var driverApplicationFee: Double = 0.0,
        @SerializedKey("riderSystemFee") val riderSystemFee: Double = 0.0,
        @SerializedKey("driverSystemFee") val driverSystemFee: Double = 0.0,
        //System Fee Tax
        @SerializedKey("riderSystemFeeTax") val riderSystemFeeTax: Double = 0.0,
        @SerializedKey("driverSystemFeeTax") val driverSystemFeeTax: Double = 0.0,
        @SerializedKey("orderPrice") private val orderPrice: Double = 0.0,
        @SerializedKey("rideFare") private val rideFare: Double = 0.0,
        @SerializedKey("receivableFare") private val receivableFare: Double = 0.0,

        @SerializedKey("driverEarning") private val driverEarning: Double = 0.0,
        @SerializedKey("balanceAmount") val balanceAmount: Double = 0.0,
        @SerializedKey("receivedFare") val receivedFare: Double = 0.0,
        @SerializedKey("refundAmount") private var refundAmount: Double = 0.0,

        @SerializedKey("ridePrice") private var ridePrice: Double = 0.0,

        @SerializedKey("discount") val discount: Double? = null,
        @SerializedKey("couponCode") val couponCode: String? = null,

        @SerializedKey("tollFee") private var tollFee: Double = 0.0,
        @SerializedKey("gantryFee") private var gantryFee: Double = 0.0,
        @SerializedKey("etcFee") private var etcFee: Double = 0.0,

        @SerializedKey("totalPrice") private var totalPrice: Double = 0.0,
        @SerializedKey("ridePriceHint") private var ridePriceHint: RidePriceHint? = null,
        @SerializedKey("additionalFares") private var additionalFares: ArrayList<AdditionalFare>? = ArrayList(),
        @SerializedKey("availableAdditionalFares") private var availableAdditionalFares: List<AvailableAdditionalFare>? = null,
        @SerializedKey("reservationFee") val reservationFee: Double = 0.0,
        @SerializedKey("currency") private val _currency: String? = null,
        @SerializedKey("netEarnings") val netEarnings: DriverTotalFare? = null,
        @SerializedKey("miscFees") val miscFees: DriverTotalFare? = null,
        @SerializedKey("reserves") val reserves: DriverTotalFare? = null,
        @SerializedKey("rideVatPrice") val rideVatPrice: Double = 0.0,
        @SerializedKey("driverIncomeTax") val driverIncomeTax: Double = 0.0,

        @SerializedKey("riderCancellationFee") private var riderCancellationFee: Double = 0.0,
        @SerializedKey("driverCancellationFee") private var driverCancellationFee: Double = 0.0,
        @SerializedKey("driverCancellationReward") private var driverCancellationReward: Double = 0.0,
        @SerializedKey("driverPenaltyFee") private var driverPenaltyFee: Double = 0.0,
        @SerializedKey("payStatus") private var payStatus: Int = RidePayStatus.UNKNOWN.key,
        @SerializedKey("rideStatus") private var rideStatus: Int = 0,
        @SerializedKey("status") private var status: Int = 0, // current ride status,
        @SerializedKey("assignedPoint") val assignedPoint: LatLngPoint? = null,
        @SerializedKey("pickUpName") private val pickUpName: String? = null,
        @SerializedKey("pickUpAddress") private val pickUpAddress: String? = null,
        @SerializedKey("pickUp") private val pickUp: LatLngPoint? = null,
        @SerializedKey("pickUpZoneId") private val pickUpZoneId: Long? = null,
        @SerializedKey("wayPoint") val wayPoint: LatLngPoint? = null,
        @SerializedKey("targetPointList") val targetPointList: List<LatLngPoint?>? = null,
        @SerializedKey("wayPointList") private var wayPointList: ArrayList<LatLngPoint?>? = ArrayList(),
        @SerializedKey("headingToWayPoint") private val headingToWayPoint: Boolean? = null,
        @SerializedKey("targetLocation") private val targetLocation: LatLngPoint? = null,
        @SerializedKey("destination") private var destination: LatLngPoint? = null,
        @SerializedKey("destinationZoneId") private val destinationZoneId: Long? = null,

        @SerializedKey("gpsLog") val gpsLog: RideGpsLog? = null,
        @SerializedKey("rideDistanceKm") private var rideDistanceKm: Double = 0.0,
        @SerializedKey("pickUpDistanceKm") val pickUpDistanceKm: Double = 0.0,
        @SerializedKey("mapMatchedDistanceKm") private var mapMatchedDistanceKm: Double = 0.0,
        @SerializedKey("priceDistanceModifier") private val priceDistanceModifier: Double? = null,

        @SerializedKey("estimatedDistanceMeter") private var estimatedDistanceMeter: Double = 0.0,
        @SerializedKey("estimatedDistanceKm") private val estimatedDistanceKm: Double = 0.0,
        @SerializedKey("estimatedPickUpDistanceKm") private val estimatedPickUpDistanceKm: Double? = null,
        @SerializedKey("pingDistanceKm") private val pingDistanceKm: Double = 0.0,
        @SerializedKey("changeDestinationLog") val changeDestinationLog: ChangeDestinationLog? = null,
        @SerializedKey("matchedOrRideDistanceKm") val matchedOrRideDistanceKm: Double = 0.0,

        @SerializedKey("paymentMethod") private var paymentMethod: String? = null,
        @SerializedKey("paymentMethodGroup") private var paymentMethodGroup: String? = null,
        @SerializedKey("qrCode") private var qrCode: String? = null,
        @SerializedKey("qrText") private var qrText: String? = null,
        @SerializedKey("creditCardId") val creditCardId: Long? = null,

        @SerializedKey("assignTime") private val assignTime: String? = null,
        @SerializedKey("createTime") private val createTime: String? = null,
        @SerializedKey("pickUpStartTime") val pickUpStartTime: String? = null,
        @SerializedKey("pickUpArrivedTime") val pickUpArrivedTime: String? = null,
        @SerializedKey("pickUpTime") private val pickUpTime: String? = null,
        @SerializedKey("startTime") private val startTime: String? = null,
        @SerializedKey("dropOffTime") private var dropOffTime: String? = null,
        @SerializedKey("rideDistanceUpdateTime") private val rideDistanceUpdateTime: String? = null,
        @SerializedKey("reservationRideStartTime") private val _reservationRideStartTime: String? = null,
        @SerializedKey("reservationRideCallAvailableTime") private val _reservationRideCallAvailableTime: String? = null,

        @SerializedKey("driverUuid") val driverUuid: String? = null,
        @SerializedKey("driverInfo") val driverInfo: DriverInfo? = null,

        @SerializedKey("riderUuid") val riderUuid: String? = null,
        @SerializedKey("riderInfo") val riderInfo: UserModel? = null,
        @SerializedKey("creatorInfo") val creatorInfo: UserModel? = null,
        @SerializedKey("creatorUuid") val creatorUuid: String? = null,

        @SerializedKey("product") private val product: ProductModel? = null,
        @SerializedKey("productType") private val _productType: Int = RIDE_PRODUCT_TYPE_ONE_TIME,
        @SerializedKey("carType") private var carType: Int? = 0,
        @SerializedKey("rideType") private val _rideType: Int? = null,
        @SerializedKey("equipments") private val equipments: Int? = null,
        @SerializedKey("appMeter") val appMeter: Boolean = false,

        @SerializedKey("city") val city: String? = null,
        @SerializedKey("region") val region: String? = null,
        @SerializedKey("dispatchConfigId") val dispatchConfigId: Long? = null,
        @SerializedKey("chatUrl") val chatUrl: String? = null,
        @SerializedKey("cancelReason") val cancelReason: String? = null,
        @SerializedKey("cancelReasonType") private val _cancelReasonType: Int? = null,

        @SerializedKey("ad") val ad: Boolean = false,
        @SerializedKey("mdd") val mdd: Boolean = false,
        @SerializedKey("sd") val sd: Boolean = false,
        @SerializedKey("mdt") val isMDT: Boolean = false,

        @SerializedKey("riderRated") val riderRated: Boolean? = null,
        @SerializedKey("driverRated") val driverRated: Boolean? = null,

        @SerializedKey("carTypes") private var carTypes: MutableList<Int>? = null,

        @SerializedKey("companyId") val companyId: String? = null,
        @SerializedKey("riderNote") val riderNote: String? = null,

        @SerializedKey("cashoutRequestId") val cashoutRequestId: Long? = null,
        @SerializedKey("fraud") val fraud: Boolean = false,

        @SerializedKey("corporateId") private var corporateId: Long? = null,
        @SerializedKey("branchId") private var branchId: Long? = null,
        @SerializedKey("departmentId") private var departmentId: Long? = null,
        @SerializedKey("grCode") val grCode: String? = null,
        @SerializedKey("deepLinkUrl") val deepLinkUrl: String? = null,

        @SerializedKey("closed") val closed: Boolean = false,
        @SerializedKey("options") val options: MutableList<RideOption>? = null,
        @SerializedKey("rideOptionFee") val rideOptionFee: Double = 0.0,
        @SerializedKey("driverRepliedEta") val driverRepliedEta: String? = null,

        @SerializedKey("creatorName") val creatorName: String? = null,
        @SerializedKey("creatorPhone") val creatorPhone: String? = null,
        @SerializedKey("rideTypeData") val rideTypeData: RideTypeData? = null,
        @SerializedKey("codStatus") private val _codStatus: Int? = null,
        @SerializedKey("supportTranslation") val supportTranslation: Boolean = false,
        @SerializedKey("driverTotalFare") private val _driverTotalFare: DriverTotalFare? = null,
        @SerializedKey("cashCollected") val cashCollected: Double = 0.0,
        @SerializedKey("driverSalesPrice") val driverSalesPrice: Double = 0.0,
        @SerializedKey("familyProductRide") val familyProductRide: Boolean = false,
        @SerializedKey("wheelchairSpaceProductRide") val wheelchairSpaceProductRide: Boolean = false,

        @SerializedKey("fareType") private val _fareType: Int? = null,
        @SerializedKey("receiptBreakdown") private val receiptBreakdown: MutableList<DriverTotalFare?>? = null,
        @SerializedKey("balanceBreakdown") private val balanceBreakdown: DriverTotalFare? = null,
        @SerializedKey("estimatedDriverEarning") private val estimatedDriverEarning: Double? = 0.0,
        @SerializedKey("petRide") val petRide: Boolean? = null

) : Parcelable {

    // Declared in the body, not in the constructor, so Parcelize never writes it. After a Parcel
    // round trip, for example through an Intent extra or saved state, it is false again. It is
    // also left out of equals, hashCode, toString and copy. copy() returns an instance with it
    // false, and two rides that differ only in this flag compare equal.
    var isNextOrder: Boolean = false

    // Aliases of the top-level product-type constants, reachable as RideModel.ONE_TIME and
    // RideModel.SUBSCRIPTION_SINGLE. They are plain vals, not const, so they cannot be used where
    // a compile-time constant is required, such as annotation arguments.
    companion object {
        /**
         * Same value as the productType default, so a ride constructed without productType matches
         * ONE_TIME.
         */
        val ONE_TIME = RIDE_PRODUCT_TYPE_ONE_TIME
        val SUBSCRIPTION_SINGLE = RIDE_PRODUCT_TYPE_SUBSCRIPTION_SINGLE
    }
}

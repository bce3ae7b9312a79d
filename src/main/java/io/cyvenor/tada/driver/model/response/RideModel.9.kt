package io.cyvenor.tada.driver.model.response

import serialization.SerializedKey
import android.os.Parcelable
import com.prisania.easiway.ewsharedlibrary.Models.DriverInfo
import com.prisania.easiway.ewsharedlibrary.Models.UserModel
import io.cyvenor.tada.driver.model.AdditionalFare
import io.cyvenor.tada.driver.model.AvailableAdditionalFare
import io.cyvenor.tada.driver.model.ChangeDestinationLog
import io.cyvenor.tada.driver.model.ProductModel
import kotlinx.parcelize.Parcelize

@Parcelize
class RideModel(
    @SerializedKey("id")
    private val id: String,
    @SerializedKey("shortId")
    private val shortId: String,
    @SerializedKey("estimatedPrice")
    private var estimatedPrice: Double,
    @SerializedKey("estimatedNetPrice")
    private var estimatedNetPrice: Double,
    @SerializedKey("displayPrice")
    private val displayPrice: String?,
    @SerializedKey("netPrice")
    private val netPrice: Double,
    @SerializedKey("netDriverPrice")
    private val netDriverPrice: Double,
    @SerializedKey("riderApplicationFee")
    private var riderApplicationFee: Double,
    @SerializedKey("driverApplicationFee")
    private var driverApplicationFee: Double,
    @SerializedKey("riderSystemFee")
    private val riderSystemFee: Double,
    @SerializedKey("driverSystemFee")
    private val driverSystemFee: Double,
    @SerializedKey("riderSystemFeeTax")
    private val riderSystemFeeTax: Double,
    @SerializedKey("driverSystemFeeTax")
    private val driverSystemFeeTax: Double,
    @SerializedKey("orderPrice")
    private val orderPrice: Double,
    @SerializedKey("rideFare")
    private val rideFare: Double,
    @SerializedKey("receivableFare")
    private val receivableFare: Double,
    @SerializedKey("driverEarning")
    private val driverEarning: Double,
    @SerializedKey("balanceAmount")
    private val balanceAmount: Double,
    @SerializedKey("receivedFare")
    private val receivedFare: Double,
    @SerializedKey("refundAmount")
    private var refundAmount: Double,
    @SerializedKey("ridePrice")
    private var ridePrice: Double,
    @SerializedKey("discount")
    private val discount: Double?,
    @SerializedKey("couponCode")
    private val couponCode: String?,
    @SerializedKey("tollFee")
    private var tollFee: Double,
    @SerializedKey("gantryFee")
    private var gantryFee: Double,
    @SerializedKey("etcFee")
    private var etcFee: Double,
    @SerializedKey("totalPrice")
    private var totalPrice: Double,
    @SerializedKey("ridePriceHint")
    private var ridePriceHint: RidePriceHint?,
    @SerializedKey("additionalFares")
    private var additionalFares: ArrayList<AdditionalFare>?,
    @SerializedKey("availableAdditionalFares")
    private var availableAdditionalFares: List<AvailableAdditionalFare>?,
    @SerializedKey("reservationFee")
    private val reservationFee: Double,
    @SerializedKey("currency")
    private val _currency: String?,
    @SerializedKey("netEarnings")
    private val netEarnings: DriverTotalFare,
    @SerializedKey("miscFees")
    private val miscFees: DriverTotalFare,//잡비
    @SerializedKey("reserves")
    private val reserves: DriverTotalFare,//예비금
    @SerializedKey("rideVatPrice")
    private val rideVatPrice: Double,
    @SerializedKey("driverIncomeTax")
    private val driverIncomeTax: Double,
    @SerializedKey("riderCancellationFee")
    private var riderCancellationFee: Double,
    @SerializedKey("driverCancellationFee")
    private var driverCancellationFee: Double,
    @SerializedKey("driverCancellationReward")
    private var driverCancellationReward: Double,
    @SerializedKey("driverPenaltyFee")
    private var driverPenaltyFee: Double,
    @SerializedKey("payStatus")
    private var payStatus: Int,
    @SerializedKey("rideStatus")
    private var rideStatus: Int,
    @SerializedKey("status")
    private var status: Int,
    @SerializedKey("assignedPoint")
    private val assignedPoint: LatLngPoint?,
    @SerializedKey("pickUpName")
    private val pickUpName: String?,
    @SerializedKey("pickUpAddress")
    private val pickUpAddress: String?,
    @SerializedKey("pickUp")
    private val pickUp: LatLngPoint?,
    @SerializedKey("pickUpZoneId")
    private val pickUpZoneId: Long?, //the zoneId of pick up location
    @SerializedKey("wayPoint")
    private val wayPoint: LatLngPoint?,
    @SerializedKey("targetPointList")
    private val targetPointList: List<LatLngPoint>?,
    @SerializedKey("wayPointList")
    private var wayPointList: ArrayList<LatLngPoint>?,
    @SerializedKey("headingToWayPoint")
    private val headingToWayPoint: Boolean?,
    @SerializedKey("targetLocation")
    private val targetLocation: LatLngPoint?,
    @SerializedKey("destination")
    private var destination: LatLngPoint?,
    @SerializedKey("destinationZoneId")
    private val destinationZoneId: Long?, //the zoneId of destination location
    @SerializedKey("gpsLog")
    private val gpsLog: RideGpsLog?,
    @SerializedKey("rideDistanceKm")
    private var rideDistanceKm: Double,
    @SerializedKey("pickUpDistanceKm")
    private val pickUpDistanceKm: Double,
    @SerializedKey("mapMatchedDistanceKm")
    private var mapMatchedDistanceKm: Double,
    @SerializedKey("priceDistanceModifier")
    private val priceDistanceModifier: Double?,
    @SerializedKey("estimatedDistanceMeter")
    private var estimatedDistanceMeter: Double,
    @SerializedKey("estimatedDistanceKm")
    private val estimatedDistanceKm: Double,
    @SerializedKey("estimatedPickUpDistanceKm")
    private val estimatedPickUpDistanceKm: Double?,
    @SerializedKey("pingDistanceKm")
    private val pingDistanceKm: Double,
    @SerializedKey("changeDestinationLog")
    private val changeDestinationLog: ChangeDestinationLog?,
    @SerializedKey("matchedOrRideDistanceKm")
    private val matchedOrRideDistanceKm: Double,
    @SerializedKey("paymentMethod")
    private var paymentMethod: String?,
    @SerializedKey("paymentMethodGroup")
    private var paymentMethodGroup: String?,
    @SerializedKey("qrCode")
    private var qrCode: String?,
    @SerializedKey("qrText")
    private var qrText: String?,
    @SerializedKey("creditCardId")
    private val creditCardId: Long?,
    @SerializedKey("assignTime")
    private val assignTime: String?,
    @SerializedKey("createTime")
    private val createTime: String?,
    @SerializedKey("pickUpStartTime")
    private val pickUpStartTime: String?,
    @SerializedKey("pickUpArrivedTime")
    private val pickUpArrivedTime: String?,
    @SerializedKey("pickUpTime")
    private val pickUpTime: String?,
    @SerializedKey("startTime")
    private val startTime: String?,
    @SerializedKey("dropOffTime")
    private var dropOffTime: String?,
    @SerializedKey("rideDistanceUpdateTime")
    private val rideDistanceUpdateTime: String?,
    @SerializedKey("reservationRideStartTime")
    private val _reservationRideStartTime: String?,
    @SerializedKey("reservationRideCallAvailableTime")
    private val _reservationRideCallAvailableTime: String?,
    @SerializedKey("driverUuid")
    private val driverUuid: String?,
    @SerializedKey("driverInfo")
    private val driverInfo: DriverInfo?,
    @SerializedKey("riderUuid")
    private val riderUuid: String?,
    @SerializedKey("riderInfo")
    private val riderInfo: UserModel?,
    @SerializedKey("creatorInfo")
    private val creatorInfo: UserModel?,
    @SerializedKey("creatorUuid")
    private val creatorUuid: String?,
    @SerializedKey("product")
    private val product: ProductModel?,
    @SerializedKey("productType")
    private val _productType: Int,
    @SerializedKey("carType")
    private var carType: Int?,
    @SerializedKey("rideType")
    private val _rideType: Int?,
    @SerializedKey("equipments")
    private val equipments: Int?,
    @SerializedKey("appMeter")
    private val appMeter: Boolean,
    @SerializedKey("city")
    private val city: String?,
    @SerializedKey("region")
    private val region: String?,
    @SerializedKey("dispatchConfigId")
    private val dispatchConfigId: Long?,
    @SerializedKey("chatUrl")
    private val chatUrl: String?,
    @SerializedKey("cancelReason")
    private val cancelReason: String?,
    @SerializedKey("cancelReasonType")
    private val _cancelReasonType: Int?,
    @SerializedKey("ad")
    private val ad: Boolean,
    @SerializedKey("mdd")
    private val mdd: Boolean,
    @SerializedKey("sd")
    private val sd: Boolean,
    @SerializedKey("isMDT")
    private val isMDT: Boolean,
    @SerializedKey("riderRated")
    private val riderRated: Boolean?,
    @SerializedKey("driverRated")
    private val driverRated: Boolean?,
    @SerializedKey("carTypes")
    private var carTypes: List<Int>?,
    @SerializedKey("companyId")
    private val companyId: String?,
    @SerializedKey("riderNote")
    private val riderNote: String?,
    @SerializedKey("cashoutRequestId")
    private val cashoutRequestId: Long?,
    @SerializedKey("fraud")
    private val fraud: Boolean,
    @SerializedKey("corporateId")
    private var corporateId: Long?,
    @SerializedKey("branchId")
    private var branchId: Long?,
    @SerializedKey("departmentId")
    private var departmentId: Long?,
    @SerializedKey("grCode")
    private val grCode: String?,
    @SerializedKey("deepLinkUrl")
    private val deepLinkUrl: String?,
    @SerializedKey("closed")
    private val closed: Boolean,
    @SerializedKey("options")
    private val options: List<RideOption>?,
    @SerializedKey("rideOptionFee")
    private val rideOptionFee: Double,
    @SerializedKey("driverRepliedEta")
    private val driverRepliedEta: String?,
    @SerializedKey("creatorName")
    private val creatorName: String?,
    @SerializedKey("creatorPhone")
    private val creatorPhone: String?,
    @SerializedKey("rideTypeData")
    private val rideTypeData: RideTypeData?,
    @SerializedKey("codStatus")
    private val _codStatus: Int?,
    @SerializedKey("supportTranslation")
    private val supportTranslation: Boolean,
    @SerializedKey("totalDriverPrice")
    private val _driverTotalFare: DriverTotalFare?,
    @SerializedKey("cashCollected")
    private val cashCollected: Double,
    @SerializedKey("driverSalesPrice")
    private val driverSalesPrice: Double,
    @SerializedKey("familyProductRide") //when family product requested or accepted, this value will return true
    private val familyProductRide: Boolean,
    @SerializedKey("wheelchairSpaceProductRide") //when wheelchair space product requested or accepted, this value will return true
    private val wheelchairSpaceProductRide: Boolean,
    @SerializedKey("fareType")
    private val _fareType: Int?,
    @SerializedKey("receiptBreakdown")
    private val receiptBreakdown: List<DriverTotalFare>?,
    @SerializedKey("balanceBreakdown")
    private val balanceBreakdown: DriverTotalFare?,
    @SerializedKey("estimatedDriverEarning")
    private val estimatedDriverEarning: Double?,
    @SerializedKey("petRide")
    private val petRide: Boolean?
) : Parcelable {
}

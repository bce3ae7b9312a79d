package io.cyvenor.tada.driver.model.response

import com.google.gson.annotations.SerializedName as c_2

import app.bank.display.parseWithZoneToString

import android.os.Parcelable
import com.prisania.easiway.ewsharedlibrary.Models.Params.PaymentMethods

import io.cyvenor.tada.driver.model.AdditionalFare
import io.cyvenor.tada.driver.model.AvailableAdditionalFare
import io.cyvenor.tada.driver.model.RegionConfiguration
import io.cyvenor.tada.driver.model.RideStatus

import java.util.ArrayList

class RideModel : Parcelable {

    var isNextOrder: Boolean = false

    @c_2("estimatedPrice")
    var estimatedPrice: Double = 0.0

    @c_2("estimatedNetPrice")
    var estimatedNetPrice: Double = 0.0

    @c_2("riderApplicationFee")
    var riderApplicationFee: Double = 0.0

    @c_2("driverApplicationFee")
    var driverApplicationFee: Double = 0.0

    @c_2("refundAmount")
    var refundAmount: Double = 0.0

    @c_2("ridePrice")
    var ridePrice: Double = 0.0

    @c_2("discount")
    private val discount: Double? = null

    @c_2("tollFee")
    var tollFee: Double = 0.0

    @c_2("gantryFee")
    var gantryFee: Double = 0.0

    @c_2("etcFee")
    var etcFee: Double = 0.0

    @c_2("totalPrice")
    var totalPrice: Double = 0.0

    @c_2("ridePriceHint")
    var ridePriceHint: RidePriceHint? = null

    @c_2("additionalFares")
    var additionalFares: ArrayList<AdditionalFare>? = null

    @c_2("availableAdditionalFares")
    var availableAdditionalFares: List<AvailableAdditionalFare>? = null

    @c_2("riderCancellationFee")
    var riderCancellationFee: Double = 0.0

    @c_2("driverCancellationFee")
    var driverCancellationFee: Double = 0.0

    @c_2("driverCancellationReward")
    var driverCancellationReward: Double = 0.0

    @c_2("driverPenaltyFee")
    var driverPenaltyFee: Double = 0.0

    @c_2("payStatus")
    var payStatus: Int = 0

    @c_2("rideStatus")
    var rideStatus: Int = 0

    @c_2("status")
    var status: Int = 0

    @c_2("wayPointList")
    var wayPointList: ArrayList<LatLngPoint>? = null

    @c_2("destination")
    var destination: LatLngPoint? = null

    @c_2("rideDistanceKm")
    var rideDistanceKm: Double = 0.0

    @c_2("mapMatchedDistanceKm")
    var mapMatchedDistanceKm: Double = 0.0 //맵매칭 거리

    @c_2("estimatedDistanceMeter")
    var estimatedDistanceMeter: Double = 0.0 //예상 거리 (미터단위)

    @c_2("paymentMethod")
    var paymentMethod: String? = null

    @c_2("paymentMethodGroup")
    var paymentMethodGroup: String? = null

    @c_2("qrCode")
    var qrCode: String? = null

    @c_2("qrText")
    var qrText: String? = null

    @c_2("assignTime")
    private val assignTime: String? = null

    @c_2("pickUpStartTime")
    private val pickUpStartTime: String? = null

    @c_2("startTime")
    private val startTime: String? = null

    @c_2("dropOffTime")
    var dropOffTime: String? = null

    @c_2("carType")
    var carType: Int? = null

    @c_2("region")
    private val region: String? = null

    @c_2("driverRated")
    private val driverRated: Boolean? = null

    @c_2("carTypes")
    var carTypes: List<Int>? = null

    //company info
    @c_2("corporateId")
    var corporateId: Long? = null

    @c_2("branchId")
    var branchId: Long? = null

    @c_2("departmentId")
    var departmentId: Long? = null

    fun isRideAppliedVoucher(): Boolean {
        // A null, zero or negative discount means no voucher.
        return discount != null && discount > 0.0
    }

    /**
     * Elvis binds tighter than !=, so this reads (price ?: 0.0) != 0.0. A missing smartCall or
     * price counts as no smart call, and a price of 0 is the 'None' option.
     */
    fun isSmartCall() = smartCall?.price ?: 0.0 != 0.0 // smartcall 0원자리가 'None' Option

    fun isVoucherAppliedAndCash(): Boolean {
        // A null payment counts as not cash.
        return isRideAppliedVoucher() && payment?.isCash() == true
    }

    fun needToShowReviewIcon(): Boolean {
        // The icon shows only for app order history within 3 days on a finished ride. A null
        // driverRated counts as not yet rated.
        return rideHistoryType == RideHistoryType.AppOrderHistory && isIn3Days() && driverRated != true && rideStatus == RideStatus.FINISHED.value
    }

    fun shouldDisplayBalanceView(): Boolean {
        // region is passed to fromCode even when null. Only Cambodia is excluded, and then balance
        // or voucher decides.
        return region.let { RegionConfiguration.fromCode(it) } != RegionConfiguration.CAMBODIA &&
            (payment?.getBalance() == true || isRideAppliedVoucher())
    }

    fun showMoreReceiptInfo(): Boolean {
        return payment == PaymentMethods.CASH || payment == PaymentMethods.DELIVERY
    }

    fun startToEndTime(dashType: DashType): String {
        return when {
            // QR pay history shows only the drop-off time. It is checked first, so it wins over
            // rideStatus.
            rideHistoryType == RideHistoryType.SgQrPayHistory -> {
                parseWithZoneToString(dropOffTime, "HH:mm")
            }
            // A finished ride shows start and drop-off joined by the dash type's character, for
            // example 09:15 + ch + 09:42.
            rideStatus == RideStatus.FINISHED.value -> {
                parseWithZoneToString(startTime, "HH:mm") + dashType.ch + parseWithZoneToString(dropOffTime, "HH:mm")
            }
            // For any of these cancelled states, show when pickup started, or the assign time if
            // pickup never started.
            rideStatus in arrayOf(RideStatus.USER_CANCELED.value, RideStatus.DRIVER_CANCELED.value, RideStatus.COMPANY_CANCELED.value, RideStatus.ACCIDENT_CANCELED.value) -> {
                parseWithZoneToString(pickUpStartTime ?: assignTime, "HH:mm")
            }
            else -> ""
        }
    }
}

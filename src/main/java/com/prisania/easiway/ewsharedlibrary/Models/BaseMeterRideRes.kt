/*
 * Parcelable record of a metered ride's prices, fees, points, status and times, passed between
 * Android components as one object.
 */
package com.prisania.easiway.ewsharedlibrary.Models

import android.os.Parcelable
import com.prisania.easiway.ewsharedlibrary.Models.Params.PickUpPointParam
import kotlinx.parcelize.Parcelize
import app.models2.LocationInfoModel

/**
 * Only wayPoint, destinationPoint, gpsLog, dropOffTime and driverUuid have defaults; paymentMethod
 * and qrCode accept null but must still be passed, and currency follows a defaulted parameter, so
 * callers that skip driverUuid must pass currency by name.
 */
@Parcelize
open class BaseMeterRideRes (
    val id: String,
    val estimatedPrice: Double,
    val riderApplicationFee: Double,
    val driverApplicationFee: Double,
    val refundAmount: Double,
    val payStatus: Int,
    val pickUpPoint: PickUpPointParam,
    val wayPoint: LocationInfoModel?= null,
    val destinationPoint: LocationInfoModel? = null,
    val rideStatus: Int,
    val gpsLog: String? = null,
    val tollFee: Double,
    val etcFee: Double,
    val paymentMethod: String?,
    val qrCode: String?,
    val totalPrice: Double,
    val carType: Int,
    val appMeter: Boolean,
    val region: String,
    val pickUpTime: String,
    val dropOffTime: String? = null,
    val driverUuid: String = "{{driverUuid}}", // placeholder when no uuid is given
    val currency: String
): Parcelable

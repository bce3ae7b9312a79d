/*
 * Parcelable request naming a pickup point, region and meter flag; the class is open so subclasses
 * can add fields.
 */
package com.prisania.easiway.ewsharedlibrary.Models

import android.os.Parcelable
import com.prisania.easiway.ewsharedlibrary.Models.Params.PickUpPointParam
import kotlinx.parcelize.Parcelize

@Parcelize
open class BaseMeterRideReq (
    val pickUpPoint: PickUpPointParam,
    val region: String,
    val appMeter: Boolean,
    val driverUuid: String = "{{driverUuid}}" // placeholder when no uuid is given
): Parcelable

package io.cyvenor.tada.driver.model.param

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

import io.cyvenor.tada.driver.model.response.MyDestinationPoint

/**
 * 목적지 필터링 설정 SetMyDestinationDispatchParam
 */
@Keep
@Parcelize
data class SetMyDestinationDispatchParam(
    val myDestinationDispatch:Boolean? = null,
    val myDestinationPoint: MyDestinationPoint? = null
) : Parcelable

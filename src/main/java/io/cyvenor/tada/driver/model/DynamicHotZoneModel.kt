/*
 * A Parcelable holder for a time-slot offset and hot zones, both nullable.
 */
package io.cyvenor.tada.driver.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class DynamicHotZoneModel(
  val timeSlotOffset: Int? = null,
  val hotZones: ArrayList<HotZoneModel>? = null
) : Parcelable

/*
 * Carries one integer equipments value, serialized under that key and passable between Android
 * components as a Parcelable.
 */
package com.prisania.easiway.ewsharedlibrary.Models.driver

import serialization.SerializedKey
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CarModel (

    @SerializedKey("equipments")
    val equipments: Int
) : Parcelable

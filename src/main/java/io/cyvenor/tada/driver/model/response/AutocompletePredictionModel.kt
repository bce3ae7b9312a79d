/*
 * Holds one autocomplete prediction as six strings and lets Android pass it between components as
 * a Parcelable. writeToParcel flattens the fields in a fixed order, and the nested Creator,
 * published through CREATOR, rebuilds an instance by reading them back in that order.
 */
package io.cyvenor.tada.driver.model.response

import android.os.Parcel
import android.os.Parcelable
import json.SerializedKey

data class AutocompletePredictionModel(
        @SerializedKey("description") val fullText: String = "",
        @SerializedKey("id") val id: String = "",
        @SerializedKey("place_id") val placeId: String = "",
        @SerializedKey("reference") val reference: String = "",
        @SerializedKey("main_text") val primaryText: String = "",
        @SerializedKey("secondary_text") val secondaryText: String = "") : Parcelable {

    override fun describeContents() = 0

    /**
     * The write order must match the six reads in createFromParcel; swapping two writes would
     * silently swap those values on the reading side.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(fullText)
            writeString(id)
            writeString(placeId)
            writeString(reference)
            writeString(primaryText)
            writeString(secondaryText)
        }
    }

    class Creator : Parcelable.Creator<AutocompletePredictionModel> {
        /**
         * Reads are positional, so the first string becomes fullText; a null string in the parcel
         * makes the !! throw.
         */
        override fun createFromParcel(parcel: Parcel): AutocompletePredictionModel = AutocompletePredictionModel(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!)

        override fun newArray(size: Int): Array<AutocompletePredictionModel?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AutocompletePredictionModel> = Creator()
    }
}

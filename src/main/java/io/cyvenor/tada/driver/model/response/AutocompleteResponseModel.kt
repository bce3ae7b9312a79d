/*
 * Wraps a status string and a list of predictions as a Parcelable. writeToParcel emits the status,
 * then the list size, then each prediction through its own writeToParcel into the same parcel.
 * Creator reads the status and the count, then calls the prediction CREATOR that many times.
 */
package io.cyvenor.tada.driver.model.response

import android.os.Parcel
import android.os.Parcelable
import json.SerializedKey

data class AutocompleteResponseModel(@SerializedKey("status") val status: String = "",
                                     @SerializedKey("predictions") val predictions: List<AutocompletePredictionModel>) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(status)
            // The count tells the reader how many records follow; an empty list writes 0 and
            // nothing after it.
            writeInt(predictions.size)
            predictions.forEach { it.writeToParcel(this, flags) }
        }
    }

    class Creator : Parcelable.Creator<AutocompleteResponseModel> {
        override fun createFromParcel(parcel: Parcel): AutocompleteResponseModel {
            val status = parcel.readString()!!
            val size = parcel.readInt()
            // Elements are written back to back after the count, without a per-item null marker
            val predictions = ArrayList<AutocompletePredictionModel>(size)
            for (i in 0 until size) {
                predictions.add(AutocompletePredictionModel.CREATOR.createFromParcel(parcel))
            }
            return AutocompleteResponseModel(status, predictions)
        }

        override fun newArray(size: Int): Array<AutocompleteResponseModel?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AutocompleteResponseModel> = Creator()
    }
}

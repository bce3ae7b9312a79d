/*
 * Error response carrying an optional map of applications that need approval, whose first key
 * decides between two pop-up actions. The map crosses a Parcel behind a presence flag and an entry
 * count, followed by the inherited error fields. The CREATOR reads everything back in that same
 * order.
 */
package com.prisania.easiway.ewsharedlibrary.Models.Responses

import com.google.gson.annotations.SerializedName

import android.os.Parcel
import android.os.Parcelable

import io.cyvenor.tada.driver.model.ChangeApplicationType

class DocumentApplicationErrorResponseModel(
    @SerializedName("approval_required_application")
    val approvalRequiredApplication: Map<String, String>?
): ErrorResponseModel() {
    /**
     * The two outcomes that actionType can produce.
     */
    enum class PopUpActionType {
        UpdateDriverDocument,
        DriverApplication;
    }

    val actionType: PopUpActionType
        get() {
            // Only the first key in the map's iteration order is examined. A null map, an empty
            // map, a null result from fromName, or a false isChangeRequestApplication all fall to
            // DriverApplication. Only an explicit true gives UpdateDriverDocument.
            return when(ChangeApplicationType.fromName(approvalRequiredApplication?.keys?.firstOrNull())?.isChangeRequestApplication) {
                true -> PopUpActionType.UpdateDriverDocument
                else -> PopUpActionType.DriverApplication
            }
        }

    override fun describeContents(): Int = 0

    /**
     * Layout is a 0/1 presence flag, then the entry count, then key and value strings in pairs, then
     * the inherited error, message and code.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The `?: run` branch fires only for a null map, because the let block ends in forEach and
        // returns Unit. An empty map still writes flag 1 and count 0.
        approvalRequiredApplication?.let { map ->
            dest.writeInt(1)
            dest.writeInt(map.size)
            map.forEach {
                dest.writeString(it.key)
                dest.writeString(it.value)
            }
        } ?: run {
            dest.writeInt(0)
        }
        dest.writeString(error)
        dest.writeString(message)
        dest.writeString(code)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DocumentApplicationErrorResponseModel> =
            object : Parcelable.Creator<DocumentApplicationErrorResponseModel> {
                override fun createFromParcel(parcel: Parcel): DocumentApplicationErrorResponseModel = DocumentApplicationErrorResponseModel(
                    when(parcel.readInt()) {
                        // Any non-zero flag counts as present, which matches the 1 written for a
                        // non-null map.
                        0   -> null
                        else   -> {
                            // For each index in 1..count, a key and then a value are read. A count
                            // of 0 gives an empty map rather than null, so empty and null stay
                            // distinct after a round trip.
                            mutableMapOf<String, String>().also { map ->
                                (1..parcel.readInt()).forEach { _ ->
                                    map[parcel.readString()!!] = parcel.readString()!!
                                }
                            }
                        }
                    }
                ).apply {
                    // These reads must follow the map entries, because writeToParcel writes the
                    // inherited fields last.
                    error = parcel.readString()
                    message = parcel.readString()
                    code = parcel.readString()
                }

                override fun newArray(size: Int): Array<DocumentApplicationErrorResponseModel?> = arrayOfNulls(size)
            }
    }
}

/*
 * Holds an hourly rental upload request as twenty nullable, mutable properties: vehicle details,
 * decal and booking-confirmation image data, rental period and user attributes, with serialized
 * names given by SerializedKey annotations. Parcelable is implemented by hand. writeToParcel
 * writes every property in constructor order, and CREATOR.createFromParcel reads them back by
 * position in that same order. The parcel carries no field names, so adding, removing or
 * reordering a property means changing both places together.
 */
package app.rental.upload

import android.os.Parcel
import android.os.Parcelable
import serialization.SerializedKey

/**
 * Every parameter defaults to null, so calling the constructor with no arguments gives a request
 * with all fields unset.
 */
data class HourlyRentalUploadRequestModel(
    @field:SerializedKey("plate")
    var plate: String? = null,
    @field:SerializedKey("maker")
    var maker: String? = null,
    @field:SerializedKey("model")
    var model: String? = null,
    @field:SerializedKey("color")
    var color: String? = null,
    @field:SerializedKey("carType")
    var carType: Int? = null,
    @field:SerializedKey("phDecalImageBody")
    var phDecalImageBody: String? = null,
    @field:SerializedKey("phDecalImageFile")
    var phDecalImageFile: String? = null,
    @field:SerializedKey("company")
    var company: String? = null,
    @field:SerializedKey("bookingConfirmationImageBody")
    var bookingConfirmationImageBody: String? = null,
    @field:SerializedKey("bookingConfirmationImageFile")
    var bookingConfirmationImageFile: String? = null,
    @field:SerializedKey("bookingConfirmationNumber")
    var bookingConfirmationNumber: String? = null,
    @field:SerializedKey("rentalStartAt")
    var rentalStartAt: String? = null,
    @field:SerializedKey("rentalEndAt")
    var rentalEndAt: String? = null,
    @field:SerializedKey("userId")
    var userId: String? = null,
    @field:SerializedKey("userModel")
    var userModel: String? = null,
    @field:SerializedKey("userRegion")
    var userRegion: String? = null,
    @field:SerializedKey("userDriverType")
    var userDriverType: String? = null,
    @field:SerializedKey("userCity")
    var userCity: String? = null,
    @field:SerializedKey("bookingConfirmationImageKey")
    var bookingConfirmationImageKey: String? = null,
    @field:SerializedKey("phDecalImageKey")
    var phDecalImageKey: String? = null
): Parcelable {

    // Returns 0 because nothing written here is a file descriptor.
    override fun describeContents(): Int  = 0

    // The order of writes here is the parcel layout that createFromParcel depends on; flags is not
    // used.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(plate)
        dest.writeString(maker)
        dest.writeString(model)
        dest.writeString(color)
        // Nullable carType: a 0 marker for null, otherwise a 1 marker followed by the value
        val carType = carType
        // Copying the property into a local lets the null check smart-cast it to Int, which the
        // compiler does not allow for a mutable var property.
        if (carType == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // For example, carType 3 writes the ints 1 and 3, while null writes only 0.
            dest.writeInt(carType)
        }
        dest.writeString(phDecalImageBody)
        dest.writeString(phDecalImageFile)
        dest.writeString(company)
        dest.writeString(bookingConfirmationImageBody)
        dest.writeString(bookingConfirmationImageFile)
        dest.writeString(bookingConfirmationNumber)
        dest.writeString(rentalStartAt)
        dest.writeString(rentalEndAt)
        dest.writeString(userId)
        dest.writeString(userModel)
        dest.writeString(userRegion)
        dest.writeString(userDriverType)
        dest.writeString(userCity)
        dest.writeString(bookingConfirmationImageKey)
        dest.writeString(phDecalImageKey)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<HourlyRentalUploadRequestModel> {
            // The fifth argument reads the marker and reads the value only when the marker is
            // nonzero. So 1,3 yields 3, while 0 yields null and no further int is consumed.
            override fun createFromParcel(parcel: Parcel) = HourlyRentalUploadRequestModel(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString())

            // Returns an array of the requested size with every slot null.
            override fun newArray(size: Int) = arrayOfNulls<HourlyRentalUploadRequestModel>(size)
        }
    }
}

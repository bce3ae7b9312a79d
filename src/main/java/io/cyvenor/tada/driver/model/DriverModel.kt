/*
 * Holds a driver's profile as decoded from JSON through the Gson `SerializedName` keys, and moves
 * it between Android components by writing every field to a `Parcel` and reading the fields back
 * in the same fixed order. `writeToParcel` and `Creator.createFromParcel` form one wire format and
 * must change together. Nullable objects, numbers and Booleans are preceded by a 0/1 presence
 * flag. Booleans travel as ints, lists as a count followed by their elements, and the enum as its
 * constant name. The computed properties at the end derive the display name, city, region,
 * currency and driver type from stored fields on every access.
 */
package io.cyvenor.tada.driver.model

import com.google.gson.annotations.SerializedName

import android.os.Parcel
import android.os.Parcelable

import com.prisania.easiway.ewsharedlibrary.Models.DefaultCarInfo
import com.prisania.easiway.ewsharedlibrary.Models.RegionModel
import com.prisania.easiway.ewsharedlibrary.Models.TokenModel

import io.cyvenor.tada.driver.model.response.PenaltyReasonResponse

import app.models.Currency
import app.ui.fromRegion
import kotlinx.parcelize.parcelableCreator

data class DriverModel(
    @SerializedName("uuid") val uuid: String? = null,
    @SerializedName("email") val email: String? = null,
    @SerializedName("emailVerified") val emailVerified: Boolean = false,
    @SerializedName("firstName") val firstName: String? = null,
    @SerializedName("lastName") val lastName: String? = null,
    @SerializedName("locale") val locale: String? = null,
    @SerializedName("profilePicture") val profilePicture: String? = null,
    @SerializedName("referralCodeBlock") val referralCodeBlock: Boolean = false,
    @SerializedName("phone") val phone: String = "",
    @SerializedName("type") val type: Int? = null,
    @SerializedName("taxiCompany") val taxiCompany: String? = null,
    @SerializedName("oauth") val oauth: TokenModel? = null,
    @SerializedName("approved") val approved: Boolean = false,
    @SerializedName("defaultCar") val defaultCar: DefaultCarInfo? = null,
    @SerializedName("city") val cityCode: String = "",
    @SerializedName("hired") val hired: Boolean = false,
    @SerializedName("identifiers") val identifiers: List<IdentifierModel> = emptyList(),
    @SerializedName("birth") val birth: String? = null,
    @SerializedName("gender") val gender: String? = null,
    @SerializedName("adEmailAgreed") val emailAgreed: Boolean = false,
    @SerializedName("adPushAgreed") val pushAgreed: Boolean = false,
    @SerializedName("streetHailingAvailable") val streetHailingAvailable: Boolean = false,
    @SerializedName("region") val region: RegionModel? = null,
    @SerializedName("createdAt") val createdAt: String? = null,
    @SerializedName("licenseType") val licenseType: Int? = null,
    @SerializedName("onlineAvailable") val onlineAvailable: Boolean = false,
    @SerializedName("applicationStatusForOnline") val applicationStatusForOnline: ApplicationStatusForOnline = ApplicationStatusForOnline.SIGN_UP_IDLE,
    @SerializedName("nric") val nric: String? = null,
    @SerializedName("banned") val banned: Boolean = false,
    @SerializedName("emergencyContactName") val emergencyContactName: String? = null,
    @SerializedName("emergencyContactPhone") val emergencyContactPhone: String? = null,
    @SerializedName("emergencyContactRelation") val emergencyContactRelation: String? = null,
    @SerializedName("recovered") val recovered: Boolean = false,
    @SerializedName("taxPrefillEnabled") val taxPrefillEnabled: Boolean = false,
    @SerializedName("taxPrefillingAgreed") val taxPrefillingAgreed: Boolean? = null,
    @SerializedName("taxPrefillBlackoutStart") val taxPrefillBlackoutStart: String? = null,
    @SerializedName("taxPrefillBlackoutEnd") val taxPrefillBlackoutEnd: String? = null,
    @SerializedName("taxPrefillBlackout") val taxPrefillBlackout: Boolean? = null,
    @SerializedName("penaltyList") val penaltyList: List<PenaltyReasonResponse>? = null,
    @SerializedName("taxiType") val taxiType: String? = null,
    @SerializedName("healthDeclarationRequiredAt") val healthDeclarationRequiredAt: String? = null,
    @SerializedName("hasUnreadPersonalDocument") val hasUnreadPersonalDocument: Boolean = false
) : Parcelable {

    // The sequence of writes here is the parcel layout; a new field needs its write and its
    // matching read placed at the same position, otherwise every later read consumes the wrong
    // bytes.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(uuid)
        parcel.writeString(email)
        parcel.writeInt(if (emailVerified) 1 else 0)
        parcel.writeString(firstName)
        parcel.writeString(lastName)
        parcel.writeString(locale)
        parcel.writeString(profilePicture)
        parcel.writeInt(if (referralCodeBlock) 1 else 0)
        // `phone` is non-null, so it is written without a flag; the reader relies on that by
        // applying `!!` to the string it reads back.
        parcel.writeString(phone)
        // Presence-flag pattern: null writes only 0, while a value such as 7 writes 1 then 7, so
        // the reader consumes either one or two ints.
        if (type == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(type)
        }
        parcel.writeString(taxiCompany)
        if (oauth == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The nested object is written inline right after its flag and is rebuilt by
            // `TokenModel.CREATOR` at the same point on read.
            oauth.writeToParcel(parcel, flags)
        }
        parcel.writeInt(if (approved) 1 else 0)
        if (defaultCar == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            defaultCar.writeToParcel(parcel, flags)
        }
        parcel.writeString(cityCode)
        parcel.writeInt(if (hired) 1 else 0)
        // The count goes first so the reader knows how many elements follow; an empty list writes
        // just the single int 0.
        with(identifiers) {
            parcel.writeInt(size)
            forEach { identifier -> identifier.writeToParcel(parcel, flags) }
        }
        parcel.writeString(birth)
        parcel.writeString(gender)
        parcel.writeInt(if (emailAgreed) 1 else 0)
        parcel.writeInt(if (pushAgreed) 1 else 0)
        parcel.writeInt(if (streetHailingAvailable) 1 else 0)
        if (region == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            region.writeToParcel(parcel, flags)
        }
        parcel.writeString(createdAt)
        if (licenseType == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(licenseType)
        }
        parcel.writeInt(if (onlineAvailable) 1 else 0)
        // The enum is stored as its constant name and restored with `valueOf`, which throws if the
        // name matches no constant.
        parcel.writeString(applicationStatusForOnline.name)
        parcel.writeString(nric)
        parcel.writeInt(if (banned) 1 else 0)
        parcel.writeString(emergencyContactName)
        parcel.writeString(emergencyContactPhone)
        parcel.writeString(emergencyContactRelation)
        parcel.writeInt(if (recovered) 1 else 0)
        parcel.writeInt(if (taxPrefillEnabled) 1 else 0)
        // A nullable Boolean takes up to two ints: null writes 0, false writes 1,0 and true writes
        // 1,1, so all three states survive the round trip.
        if (taxPrefillingAgreed == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (taxPrefillingAgreed) 1 else 0)
        }
        parcel.writeString(taxPrefillBlackoutStart)
        parcel.writeString(taxPrefillBlackoutEnd)
        if (taxPrefillBlackout == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (taxPrefillBlackout) 1 else 0)
        }
        // Null and empty lists are kept distinct here: null writes 0, an empty list writes 1,0,
        // and two penalties write 1,2 followed by both elements.
        if (penaltyList == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            with(penaltyList) {
                parcel.writeInt(size)
                forEach { it.writeToParcel(parcel, flags) }
            }
        }
        parcel.writeString(taxiType)
        parcel.writeString(healthDeclarationRequiredAt)
        parcel.writeInt(if (hasUnreadPersonalDocument) 1 else 0)

    }

    override fun describeContents(): Int = 0

    // The constructor arguments below are positional, so their order must match both the
    // constructor's parameter list and the write order in `writeToParcel`; any drift assigns
    // values to the wrong fields.
    class Creator : Parcelable.Creator<DriverModel> {
        override fun createFromParcel(parcel: Parcel): DriverModel = DriverModel(
            parcel.readString(),
            parcel.readString(),
            parcel.readInt() != 0,
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readInt() != 0,
            parcel.readString()!!,
            if (parcel.readInt() == 0) null else parcel.readInt(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else TokenModel.CREATOR.createFromParcel(parcel),
            parcel.readInt() != 0,
            if (parcel.readInt() == 0) null else DefaultCarInfo.CREATOR.createFromParcel(parcel),
            parcel.readString()!!,
            parcel.readInt() != 0,
            mutableListOf<IdentifierModel>().apply {
                // The element count is read first, then exactly that many identifiers are rebuilt,
                // which mirrors the count-then-items layout of the writer.
                repeat(parcel.readInt()) {
                    add(IdentifierModel.CREATOR.createFromParcel(parcel))
                }
            },
            parcel.readString(),
            parcel.readString(),
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            if (parcel.readInt() == 0) null else RegionModel.CREATOR.createFromParcel(parcel),
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            parcel.readInt() != 0,
            ApplicationStatusForOnline.valueOf(parcel.readString()!!),
            parcel.readString(),
            parcel.readInt() != 0,
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            if (parcel.readInt() == 0) null else mutableListOf<PenaltyReasonResponse>().apply {
                repeat(parcel.readInt()) {
                    // The `PenaltyReasonResponse` creator is obtained through kotlinx.parcelize's
                    // `parcelableCreator` instead of a direct `CREATOR` reference, and each
                    // element is rebuilt in the order it was written.
                    add(parcelableCreator<PenaltyReasonResponse>().createFromParcel(parcel))
                }
            },
            parcel.readString(),
            parcel.readString(),
            parcel.readInt() != 0
        )

        /**
         * Only allocates an empty array of the requested size; the platform fills it when
         * unparcelling arrays of this type.
         */
        override fun newArray(size: Int): Array<DriverModel?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DriverModel> = Creator()
    }

    // Null parts are dropped before joining. For example, "Ana" plus a null last name gives "Ana",
    // and two nulls give an empty string.
    val name: String
        get() = listOf(firstName, lastName).filterNotNull().joinToString(" ")

    // Recomputed on every access from the raw `city` code; no `City` instance is stored on the
    // model.
    val city: City?
        get() = City.fromCode(cityCode)

    // Null whenever the profile came without a region, and that null is passed on to
    // `currencyEnum`.
    val regionCode: String?
        get() = region?.country

    // The `Currency` constant's name, derived through `currencyEnum` from the region's country on
    // each call.
    val currency: String
        get() = currencyEnum.name

    val currencyEnum: Currency
        get() = fromRegion(regionCode)

    val driveType: DriverType?
        get() = DriverType.fromEnum(type)

    // True exactly when the raw `type` is non-null, regardless of whether `DriverType.fromEnum`
    // maps that value to a type.
    val hasDriverDocument: Boolean
        get() = type != null
}

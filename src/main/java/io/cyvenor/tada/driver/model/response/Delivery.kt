/*
 * Holds one delivery record as received in JSON, keyed by the @SerializedName names, and lets it
 * travel between Android components as a Parcelable. writeToParcel flattens every constructor
 * property in declaration order. Creator.createFromParcel reads them back in that same order
 * straight into the constructor, so the two lists must always change together. Nullable objects
 * and nullable Ints carry a leading 0/1 presence flag, while nullable Strings and lists rely on
 * Parcel's own null encoding. A few getters turn raw fields into map coordinates or a price type,
 * and toParcelItemTypeList builds a readable item summary from the tagging data and a catalog the
 * caller supplies.
 */
package io.cyvenor.tada.driver.model.response

import android.os.Parcel
import android.os.Parcelable
import app.delivery.ParcelTypeDomainModel
import app.util2.isNotNullNorEmpty
import com.google.android.gms.maps.model.LatLng
import io.cyvenor.tada.driver.model.PriceType
import com.google.gson.annotations.SerializedName
import java.io.File
import kotlinx.parcelize.parcelableCreator

/**
 * Every property that takes part in equals, hashCode, copy and the parcel round trip is declared
 * here. Each JSON key matches its property name, except that the raw "priceParcelType" number
 * lands in the private _priceParcelType and is exposed through the priceParcelType getter. The var
 * properties (the selected times, progress, userToInternalId, locationToDetail, warehouse,
 * commentFromAdmin, pricePayStatus and some prices) can be updated in place. Because they are
 * constructor properties, such a change also changes equals and hashCode. Adding a property means
 * adding it at the matching position in both writeToParcel and createFromParcel.
 */
data class Delivery(
    @SerializedName("id")
    val id: String,
    @SerializedName("parcelId")
    val parcelId: String,
    @SerializedName("mold")
    val mold: DeliveryMold? = null,
    @SerializedName("size")
    val size: String,
    @SerializedName("priority")
    val priority: Int,
    @SerializedName("region")
    val region: String,
    @SerializedName("timeCreated")
    val timeCreated: String,
    @SerializedName("timeUpdated")
    val timeUpdated: String,
    @SerializedName("timeRequested")
    val timeRequested: String,
    @SerializedName("timeSelected")
    val timeSelected: String? = null,
    @SerializedName("timeFinished")
    val timeFinished: String? = null,
    @SerializedName("timeFromSelected")
    var timeFromSelected: String? = null,
    @SerializedName("timeToSelected")
    var timeToSelected: String? = null,
    @SerializedName("timeReturnSelected")
    var timeReturnSelected: String? = null,
    @SerializedName("status")
    val status: Int,
    @SerializedName("statusLastFailed")
    val statusLastFailed: Int? = null,
    @SerializedName("progress")
    var progress: DeliveryProgress? = null,
    @SerializedName("rideFromIndex")
    val rideFromIndex: Int? = null,
    @SerializedName("rideToIndex")
    val rideToIndex: Int? = null,
    @SerializedName("rideReturnIndex")
    val rideReturnIndex: Int? = null,
    @SerializedName("rideFromId")
    val rideFromId: String? = null,
    @SerializedName("rideFromInfo")
    val rideFromInfo: RideModel? = null,
    @SerializedName("rideFromDriverId")
    val rideFromDriverId: String? = null,
    @SerializedName("rideFromDriverInfo")
    val rideFromDriverInfo: User? = null,
    @SerializedName("rideToId")
    val rideToId: String? = null,
    @SerializedName("rideToInfo")
    val rideToInfo: RideModel? = null,
    @SerializedName("rideToDriverId")
    val rideToDriverId: String? = null,
    @SerializedName("rideToDriverInfo")
    val rideToDriverInfo: User? = null,
    @SerializedName("rideReturnId")
    val rideReturnId: String? = null,
    @SerializedName("rideReturnInfo")
    val rideReturnInfo: RideModel? = null,
    @SerializedName("rideReturnDriverId")
    val rideReturnDriverId: String? = null,
    @SerializedName("rideReturnDriverInfo")
    val rideReturnDriverInfo: User? = null,
    @SerializedName("ridesFrom")
    val ridesFrom: List<String>,
    @SerializedName("rideFromAttempt")
    val rideFromAttempt: Int,
    @SerializedName("ridesTo")
    val ridesTo: List<String>,
    @SerializedName("rideToAttempt")
    val rideToAttempt: Int,
    @SerializedName("ridesReturn")
    val ridesReturn: List<String>,
    @SerializedName("rideReturnAttempt")
    val rideReturnAttempt: Int,
    @SerializedName("userFromId")
    val userFromId: String,
    @SerializedName("userFrom")
    val userFrom: Sender,
    @SerializedName("userFromInfo")
    val userFromInfo: User,
    @SerializedName("userToId")
    val userToId: String? = null,
    @SerializedName("userToInternalId")
    var userToInternalId: String? = null,
    @SerializedName("userToInfo")
    val userToInfo: User?,
    @SerializedName("userToSecondaryInfo")
    val userToSecondaryInfo: User?,
    @SerializedName("locationFrom")
    val locationFrom: Location,
    @SerializedName("locationFromName")
    val locationFromName: String?,
    @SerializedName("locationFromDetail")
    val locationFromDetail: String?,
    @SerializedName("locationFromFullAddress")
    val locationFromFullAddress: String?,
    @SerializedName("locationTo")
    val locationTo: Location? = null,
    @SerializedName("locationToName")
    val locationToName: String?,
    @SerializedName("locationToDetail")
    var locationToDetail: String? = null,
    @SerializedName("locationToFullAddress")
    val locationToFullAddress: String?,
    @SerializedName("warehouse")
    var warehouse: Warehouse? = null,
    @SerializedName("warehouseIds")
    val warehouseIds: List<String>,
    @SerializedName("warehousePrevious")
    val warehousePrevious: Warehouse? = null,
    @SerializedName("warehouseTarget")
    val warehouseTarget: Warehouse? = null,
    @SerializedName("distance")
    val distance: Double,
    @SerializedName("commentToDriver")
    val commentToDriver: String? = null,
    @SerializedName("commentFromAdmin")
    var commentFromAdmin: String? = null,
    @SerializedName("reasonPickupFail")
    val reasonPickupFail: Int? = null,
    @SerializedName("reasonPickupFailDetail")
    val reasonPickupFailDetail: String? = null,
    @SerializedName("reasonDropoffFail")
    val reasonDropoffFail: Int? = null,
    @SerializedName("reasonDropoffFailDetail")
    val reasonDropoffFailDetail: String? = null,
    @SerializedName("reasonReturnFail")
    val reasonReturnFail: Int? = null,
    @SerializedName("reasonReturnFailDetail")
    val reasonReturnFailDetail: String? = null,
    @SerializedName("imagesPriceUpdate")
    val imagesPriceUpdate: List<String>? = null,
    @SerializedName("imagesFinishOrReturn")
    val imagesFinishOrReturn: List<String>? = null,
    @SerializedName("imagesPriceUpdateFullPath")
    val imagesPriceUpdateFullPath: List<String>? = null,
    @SerializedName("imagesFinishOrReturnFullPath")
    val imagesFinishOrReturnFullPath: List<String>? = null,
    @SerializedName("priceParcel")
    val priceParcel: Price? = null,
    @SerializedName("priceDeliveryPenalty")
    var priceDeliveryPenalty: Price? = null,
    @SerializedName("priceDeliveryPromptPayOnFinishForReceiver")
    var priceDeliveryPromptPayOnFinishForReceiver: Price? = null,
    @SerializedName("priceParcelPromptPayOnFinishForReceiver")
    var priceParcelPromptPayOnFinishForReceiver: Price? = null,
    @SerializedName("priceParcelType")
    private val _priceParcelType: Int? = null,
    @SerializedName("priceDelivery")
    val priceDelivery: Price,
    @SerializedName("priceDeliveryType")
    val priceDeliveryType: Int,
    @SerializedName("userFromUUID")
    val userFromUUID: String?,
    @SerializedName("userFromName")
    val userFromName: String?,
    @SerializedName("userFromPhone")
    val userFromPhone: String?,
    @SerializedName("priceCurrency")
    val priceCurrency: String,
    @SerializedName("depositHolding")
    val depositHolding: Price,
    @SerializedName("depositStatus")
    val depositStatus: Int,
    @SerializedName("pricePayStatus")
    var pricePayStatus: Int,
    @SerializedName("pricePaymentMethod")
    val pricePaymentMethod: String,
    @SerializedName("payment")
    val payment: DeliveryPayment? = null,
    @SerializedName("deliveryPaymentOption")
    val deliveryPaymentOption: DeliveryPaymentOption? = null,
    @SerializedName("priceForReceiver")
    val priceForReceiver: Price? = null,
    @SerializedName("priceReturnForSender")
    val priceReturnForSender: Price? = null,
    @SerializedName("pricePromptReturnForSender")
    val pricePromptReturnForSender: Price? = null,
    @SerializedName("pricePenaltyForSender")
    val pricePenaltyForSender: Price? = null,
    @SerializedName("pricePaymentForSender")
    val pricePaymentForSender: Price? = null,
    @SerializedName("pricePromptPayOnPickupForSender")
    val pricePromptPayOnPickupForSender: Price? = null,
    @SerializedName("pricePromptPayOnFinishForReceiver")
    val pricePromptPayOnFinishForReceiver: Price? = null,
    @SerializedName("priceSenderDiscountPrice")
    val priceSenderDiscountPrice: Price? = null,
    @SerializedName("priceReceiverDiscountPrice")
    val priceReceiverDiscountPrice: Price? = null,
    @SerializedName("senderPayStatus")
    val senderPayStatus: Int,
    @SerializedName("senderPayment")
    val senderPayment: DeliveryPayment? = null,
    @SerializedName("senderPaymentMethod")
    val senderPaymentMethod: String? = null,
    @SerializedName("lastRideId")
    val lastRideId: String?,
    @SerializedName("lastRide")
    val lastRide: RideModel?,
    @SerializedName("lastRideDriverId")
    val lastRideDriverId: String?,
    @SerializedName("lastRideDriver")
    val lastRideDriver: User?,
    @SerializedName("currentRideId")
    val currentRideId: String?,
    @SerializedName("currentRide")
    val currentRide: RideModel?,
    @SerializedName("currentRideDriverId")
    val currentRideDriverId: String?,
    @SerializedName("currentRideDriver")
    val currentRideDriver: User?,
    @SerializedName("castableMold")
    val castableMold: DeliveryMold? = null,
    @SerializedName("tagging")
    val tagging: Tagging? = null
) : Parcelable {

    // Converts the raw parcel price type code on each read. When the code is absent, the null is
    // passed to PriceType.fromValue unchanged, so how a missing code maps depends on that
    // function.
    val priceParcelType: PriceType
        get() = PriceType.fromValue(_priceParcelType)

    // Builds a new LatLng from locationFrom's latitude and longitude on every read; locationFrom
    // is non-null, so this getter has no null case.
    val locationFromLatLng: LatLng
        get() = LatLng(locationFrom.latitude, locationFrom.longitude)

    // Null exactly when locationTo is null; because locationTo is a val, the null check
    // smart-casts it and no !! is needed.
    val locationToLatLng: LatLng?
        get() = if (locationTo != null) LatLng(locationTo.latitude, locationTo.longitude) else null

    // Declared in the body rather than the constructor, so this and the two fields below are left
    // out of equals, hashCode, copy and toString. writeToParcel does not write them either, so a
    // Delivery rebuilt from a Parcel starts with all three null.
    var pickupLocationCheck: Boolean? = null
    // Local photo files for the pickup location step; null means none have been attached yet,
    // which is distinct from an empty list.
    var pickupLocationPhotoList: List<File>? = null
    // Pairs an Int code with a text; null means no cancel reason has been set.
    var pickupLocationCancelReason: Pair<Int, String>? = null

    // Returns 0 because no property writes a file descriptor into the Parcel.
    override fun describeContents() = 0

    // Returns a comma-separated summary in which each matched catalog entry and the tagging
    // comment is prefixed by "1 ", or null when there is nothing to show. For example, take a
    // catalog of (a,"Box"), (b,"Bag"), (c,"Doc"), with tagIds [c], itemTagIds [a] and comment
    // "fragile". The result is "1 Box, 1 Doc, 1 fragile": output follows catalog order, not tag
    // order.
    fun toParcelItemTypeList(parcelTypes: List<ParcelTypeDomainModel>): String? {
        // Without tagging there is nothing to summarise, so the result is null rather than an
        // empty string.
        val tagging = tagging ?: return null

        // Both id lists are merged into one lookup list. An id present in both lists, or repeated,
        // still matches its catalog entry only once, because the filter below walks the catalog
        // rather than the tags.
        val items = arrayListOf<String>().apply {
            addAll(tagging.tagIds)
            addAll(tagging.itemTagIds)
        }
        // Tag ids with no catalog entry are dropped silently and produce no output, while a
        // catalog holding two entries with the same id would yield both texts.
        return parcelTypes.filter { items.contains(it.id) }
            .map { it.text }
            .toMutableList()
            .apply {
                // The comment is appended last, and only when isNotNullNorEmpty accepts it;
                // toMutableList is needed because map returns a read-only list. takeIf then turns
                // an empty list into null, and joinToString uses its default ", " separator.
                tagging.comment.takeIf { it.isNotNullNorEmpty() }?.let { add(it) }
            }
            .takeIf { it.size > 0 }
            ?.joinToString { "1 $it" }
    }

    // Android's Parcelable machinery looks up a static CREATOR field on the class by reflection
    // when it rebuilds instances from a Parcel.
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Delivery> = Creator()
    }

    // Rebuilds a Delivery by passing one parcel read per constructor argument, positionally. Each
    // read must therefore sit at the same position as its property in the constructor and its
    // write in writeToParcel. A mismatch shifts every later read and tends to show up as a wrong
    // value or an exception far from the cause. The !! reads throw if a required String or list
    // comes back null. RideModel, Location and Tagging are read through kotlinx.parcelize's
    // parcelableCreator, while the other nested types use their own CREATOR fields.
    class Creator : Parcelable.Creator<Delivery> {
        // Every nullable parcelable or Int value is preceded by a presence flag (0 = null)
        override fun createFromParcel(parcel: Parcel) = Delivery(
            parcel.readString()!!, // id: String
            parcel.readString()!!, // parcelId: String
            if (parcel.readInt() == 0) null else DeliveryMold.CREATOR.createFromParcel(parcel), // mold: DeliveryMold?
            parcel.readString()!!, // size: String
            parcel.readInt(), // priority: Int
            parcel.readString()!!, // region: String
            parcel.readString()!!, // timeCreated: String
            parcel.readString()!!, // timeUpdated: String
            parcel.readString()!!, // timeRequested: String
            parcel.readString(), // timeSelected: String?
            parcel.readString(), // timeFinished: String?
            parcel.readString(), // timeFromSelected: String?
            parcel.readString(), // timeToSelected: String?
            parcel.readString(), // timeReturnSelected: String?
            parcel.readInt(), // status: Int
            if (parcel.readInt() == 0) null else parcel.readInt(), // statusLastFailed: Int?
            if (parcel.readInt() == 0) null else DeliveryProgress.CREATOR.createFromParcel(parcel), // progress: DeliveryProgress?
            if (parcel.readInt() == 0) null else parcel.readInt(), // rideFromIndex: Int?
            if (parcel.readInt() == 0) null else parcel.readInt(), // rideToIndex: Int?
            if (parcel.readInt() == 0) null else parcel.readInt(), // rideReturnIndex: Int?
            parcel.readString(), // rideFromId: String?
            if (parcel.readInt() == 0) null else parcelableCreator<RideModel>().createFromParcel(parcel), // rideFromInfo: RideModel?
            parcel.readString(), // rideFromDriverId: String?
            if (parcel.readInt() == 0) null else User.CREATOR.createFromParcel(parcel), // rideFromDriverInfo: User?
            parcel.readString(), // rideToId: String?
            if (parcel.readInt() == 0) null else parcelableCreator<RideModel>().createFromParcel(parcel), // rideToInfo: RideModel?
            parcel.readString(), // rideToDriverId: String?
            if (parcel.readInt() == 0) null else User.CREATOR.createFromParcel(parcel), // rideToDriverInfo: User?
            parcel.readString(), // rideReturnId: String?
            if (parcel.readInt() == 0) null else parcelableCreator<RideModel>().createFromParcel(parcel), // rideReturnInfo: RideModel?
            parcel.readString(), // rideReturnDriverId: String?
            if (parcel.readInt() == 0) null else User.CREATOR.createFromParcel(parcel), // rideReturnDriverInfo: User?
            parcel.createStringArrayList()!!, // ridesFrom: List<String>
            parcel.readInt(), // rideFromAttempt: Int
            parcel.createStringArrayList()!!, // ridesTo: List<String>
            parcel.readInt(), // rideToAttempt: Int
            parcel.createStringArrayList()!!, // ridesReturn: List<String>
            parcel.readInt(), // rideReturnAttempt: Int
            parcel.readString()!!, // userFromId: String
            Sender.CREATOR.createFromParcel(parcel), // userFrom: Sender
            User.CREATOR.createFromParcel(parcel), // userFromInfo: User
            parcel.readString(), // userToId: String?
            parcel.readString(), // userToInternalId: String?
            if (parcel.readInt() == 0) null else User.CREATOR.createFromParcel(parcel), // userToInfo: User?
            if (parcel.readInt() == 0) null else User.CREATOR.createFromParcel(parcel), // userToSecondaryInfo: User?
            parcelableCreator<Location>().createFromParcel(parcel), // locationFrom: Location
            parcel.readString(), // locationFromName: String?
            parcel.readString(), // locationFromDetail: String?
            parcel.readString(), // locationFromFullAddress: String?
            if (parcel.readInt() == 0) null else parcelableCreator<Location>().createFromParcel(parcel), // locationTo: Location?
            parcel.readString(), // locationToName: String?
            parcel.readString(), // locationToDetail: String?
            parcel.readString(), // locationToFullAddress: String?
            if (parcel.readInt() == 0) null else Warehouse.CREATOR.createFromParcel(parcel), // warehouse: Warehouse?
            parcel.createStringArrayList()!!, // warehouseIds: List<String>
            if (parcel.readInt() == 0) null else Warehouse.CREATOR.createFromParcel(parcel), // warehousePrevious: Warehouse?
            if (parcel.readInt() == 0) null else Warehouse.CREATOR.createFromParcel(parcel), // warehouseTarget: Warehouse?
            parcel.readDouble(), // distance: Double
            parcel.readString(), // commentToDriver: String?
            parcel.readString(), // commentFromAdmin: String?
            if (parcel.readInt() == 0) null else parcel.readInt(), // reasonPickupFail: Int?
            parcel.readString(), // reasonPickupFailDetail: String?
            if (parcel.readInt() == 0) null else parcel.readInt(), // reasonDropoffFail: Int?
            parcel.readString(), // reasonDropoffFailDetail: String?
            if (parcel.readInt() == 0) null else parcel.readInt(), // reasonReturnFail: Int?
            parcel.readString(), // reasonReturnFailDetail: String?
            parcel.createStringArrayList(), // imagesPriceUpdate: List<String>?
            parcel.createStringArrayList(), // imagesFinishOrReturn: List<String>?
            parcel.createStringArrayList(), // imagesPriceUpdateFullPath: List<String>?
            parcel.createStringArrayList(), // imagesFinishOrReturnFullPath: List<String>?
            if (parcel.readInt() == 0) null else Price.CREATOR.createFromParcel(parcel), // priceParcel: Price?
            if (parcel.readInt() == 0) null else Price.CREATOR.createFromParcel(parcel), // priceDeliveryPenalty: Price?
            if (parcel.readInt() == 0) null else Price.CREATOR.createFromParcel(parcel), // priceDeliveryPromptPayOnFinishForReceiver: Price?
            if (parcel.readInt() == 0) null else Price.CREATOR.createFromParcel(parcel), // priceParcelPromptPayOnFinishForReceiver: Price?
            if (parcel.readInt() == 0) null else parcel.readInt(), // _priceParcelType: Int?
            Price.CREATOR.createFromParcel(parcel), // priceDelivery: Price
            parcel.readInt(), // priceDeliveryType: Int
            parcel.readString(), // userFromUUID: String?
            parcel.readString(), // userFromName: String?
            parcel.readString(), // userFromPhone: String?
            parcel.readString()!!, // priceCurrency: String
            Price.CREATOR.createFromParcel(parcel), // depositHolding: Price
            parcel.readInt(), // depositStatus: Int
            parcel.readInt(), // pricePayStatus: Int
            parcel.readString()!!, // pricePaymentMethod: String
            if (parcel.readInt() == 0) null else DeliveryPayment.CREATOR.createFromParcel(parcel), // payment: DeliveryPayment?
            
            if (parcel.readInt() == 0) null else DeliveryPaymentOption.CREATOR.createFromParcel(parcel), // deliveryPaymentOption: DeliveryPaymentOption?

            if (parcel.readInt() == 0) null else Price.CREATOR.createFromParcel(parcel), // priceForReceiver: Price?
            if (parcel.readInt() == 0) null else Price.CREATOR.createFromParcel(parcel), // priceReturnForSender: Price?
            if (parcel.readInt() == 0) null else Price.CREATOR.createFromParcel(parcel), // pricePromptReturnForSender: Price?
            if (parcel.readInt() == 0) null else Price.CREATOR.createFromParcel(parcel), // pricePenaltyForSender: Price?
            if (parcel.readInt() == 0) null else Price.CREATOR.createFromParcel(parcel), // pricePaymentForSender: Price?
            if (parcel.readInt() == 0) null else Price.CREATOR.createFromParcel(parcel), // pricePromptPayOnPickupForSender: Price?
            if (parcel.readInt() == 0) null else Price.CREATOR.createFromParcel(parcel), // pricePromptPayOnFinishForReceiver: Price?
            if (parcel.readInt() == 0) null else Price.CREATOR.createFromParcel(parcel), // priceSenderDiscountPrice: Price?
            if (parcel.readInt() == 0) null else Price.CREATOR.createFromParcel(parcel), // priceReceiverDiscountPrice: Price?
            parcel.readInt(), // senderPayStatus: Int
            if (parcel.readInt() == 0) null else DeliveryPayment.CREATOR.createFromParcel(parcel), // senderPayment: DeliveryPayment?
            
            parcel.readString(), // senderPaymentMethod: String?
            parcel.readString(), // lastRideId: String?
            if (parcel.readInt() == 0) null else parcelableCreator<RideModel>().createFromParcel(parcel), // lastRide: RideModel?
            parcel.readString(), // lastRideDriverId: String?
            if (parcel.readInt() == 0) null else User.CREATOR.createFromParcel(parcel), // lastRideDriver: User?
            parcel.readString(), // currentRideId: String?
            if (parcel.readInt() == 0) null else parcelableCreator<RideModel>().createFromParcel(parcel), // currentRide: RideModel?
            parcel.readString(), // currentRideDriverId: String?
            if (parcel.readInt() == 0) null else User.CREATOR.createFromParcel(parcel), // currentRideDriver: User?
            if (parcel.readInt() == 0) null else DeliveryMold.CREATOR.createFromParcel(parcel), // castableMold: DeliveryMold?
            if (parcel.readInt() == 0) null else parcelableCreator<Tagging>().createFromParcel(parcel), // tagging: Tagging?
        )
        /**
         * Used by Parcel when it reads arrays of Delivery; the slots start null and are filled by
         * the caller.
         */
        override fun newArray(size: Int) = arrayOfNulls<Delivery>(size)
    }

    // Writes the fields in constructor order. Required nested objects and primitive Ints go out
    // bare, and nullable Strings and lists go through writeString and writeStringList, which
    // encode null themselves. Every nullable nested object or Int is preceded by an Int flag: 0
    // alone for null, or 1 followed by the value. Example: statusLastFailed = null writes [0],
    // while statusLastFailed = 3 writes [1, 3].
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // id and parcelId are typed non-null and are read back with !!, so the reader expects a
        // string at each of these two positions.
        parcel.writeString(id)
        parcel.writeString(parcelId)
        // Inside the else branch mold is smart-cast to non-null because it is a val, so
        // writeToParcel is called on it directly.
        if (mold == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            mold.writeToParcel(parcel, flags)
        }
        parcel.writeString(size)
        parcel.writeInt(priority)
        parcel.writeString(region)
        parcel.writeString(timeCreated)
        parcel.writeString(timeUpdated)
        parcel.writeString(timeRequested)
        parcel.writeString(timeSelected)
        parcel.writeString(timeFinished)
        parcel.writeString(timeFromSelected)
        parcel.writeString(timeToSelected)
        parcel.writeString(timeReturnSelected)
        // status, like priority above, is a required Int written without a flag; only
        // statusLastFailed next to it is optional.
        parcel.writeInt(status)
        if (statusLastFailed == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(statusLastFailed)
        }
        // progress is a var, so the compiler cannot smart-cast it after the null check and the
        // safe call ?. is used instead; the same holds for warehouse and the var price fields
        // further down.
        if (progress == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            progress?.writeToParcel(parcel, flags)
        }
        // The three ride indexes each get their own flag, so a missing index is read back as null
        // rather than as 0.
        if (rideFromIndex == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(rideFromIndex)
        }
        if (rideToIndex == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(rideToIndex)
        }
        if (rideReturnIndex == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(rideReturnIndex)
        }
        parcel.writeString(rideFromId)
        // Each ride slot is written as its id string, then its flagged ride details, then the
        // driver id and the flagged driver; the from, to and return slots repeat this same
        // four-step pattern.
        if (rideFromInfo == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            rideFromInfo.writeToParcel(parcel, flags)
        }
        parcel.writeString(rideFromDriverId)
        if (rideFromDriverInfo == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            rideFromDriverInfo.writeToParcel(parcel, flags)
        }
        parcel.writeString(rideToId)
        if (rideToInfo == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            rideToInfo.writeToParcel(parcel, flags)
        }
        parcel.writeString(rideToDriverId)
        if (rideToDriverInfo == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            rideToDriverInfo.writeToParcel(parcel, flags)
        }
        parcel.writeString(rideReturnId)
        if (rideReturnInfo == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            rideReturnInfo.writeToParcel(parcel, flags)
        }
        parcel.writeString(rideReturnDriverId)
        if (rideReturnDriverInfo == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            rideReturnDriverInfo.writeToParcel(parcel, flags)
        }
        // The ride id lists are non-null properties written with writeStringList, and
        // createStringArrayList()!! on the read side depends on them being present.
        parcel.writeStringList(ridesFrom)
        parcel.writeInt(rideFromAttempt)
        parcel.writeStringList(ridesTo)
        parcel.writeInt(rideToAttempt)
        parcel.writeStringList(ridesReturn)
        parcel.writeInt(rideReturnAttempt)
        // userFrom and userFromInfo below are non-null and are written with no flag, matching the
        // reader, which calls their CREATORs unconditionally.
        parcel.writeString(userFromId)
        userFrom.writeToParcel(parcel, flags)
        userFromInfo.writeToParcel(parcel, flags)
        parcel.writeString(userToId)
        parcel.writeString(userToInternalId)
        if (userToInfo == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            userToInfo.writeToParcel(parcel, flags)
        }
        if (userToSecondaryInfo == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            userToSecondaryInfo.writeToParcel(parcel, flags)
        }
        // locationFrom is required and has no flag, whereas locationTo below is optional and does.
        locationFrom.writeToParcel(parcel, flags)
        parcel.writeString(locationFromName)
        parcel.writeString(locationFromDetail)
        parcel.writeString(locationFromFullAddress)
        if (locationTo == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            locationTo.writeToParcel(parcel, flags)
        }
        parcel.writeString(locationToName)
        parcel.writeString(locationToDetail)
        parcel.writeString(locationToFullAddress)
        // warehouse is a var, hence the safe call inside the branch that has already written the
        // flag 1.
        if (warehouse == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            warehouse?.writeToParcel(parcel, flags)
        }
        // warehouseIds is non-null and read back with !!; an empty list comes back as an empty
        // list.
        parcel.writeStringList(warehouseIds)
        if (warehousePrevious == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            warehousePrevious?.writeToParcel(parcel, flags)
        }
        if (warehouseTarget == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            warehouseTarget?.writeToParcel(parcel, flags)
        }
        // distance is written as a double, so readDouble on the other side must sit at exactly
        // this position.
        parcel.writeDouble(distance)
        parcel.writeString(commentToDriver)
        parcel.writeString(commentFromAdmin)
        // Each failure reason code is a flagged Int, while the detail string after it is a plain
        // nullable string, so a code and its detail can be null independently.
        if (reasonPickupFail == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(reasonPickupFail)
        }
        parcel.writeString(reasonPickupFailDetail)
        if (reasonDropoffFail == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(reasonDropoffFail)
        }
        parcel.writeString(reasonDropoffFailDetail)
        if (reasonReturnFail == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(reasonReturnFail)
        }
        parcel.writeString(reasonReturnFailDetail)
        // The four image lists are nullable. writeStringList(null) writes a -1 length and
        // createStringArrayList returns null for it, so null and empty lists stay distinguishable
        // after the round trip.
        parcel.writeStringList(imagesPriceUpdate)
        parcel.writeStringList(imagesFinishOrReturn)
        parcel.writeStringList(imagesPriceUpdateFullPath)
        parcel.writeStringList(imagesFinishOrReturnFullPath)
        if (priceParcel == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            priceParcel?.writeToParcel(parcel, flags)
        }
        if (priceDeliveryPenalty == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            priceDeliveryPenalty?.writeToParcel(parcel, flags)
        }
        if (priceDeliveryPromptPayOnFinishForReceiver == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            priceDeliveryPromptPayOnFinishForReceiver?.writeToParcel(parcel, flags)
        }
        if (priceParcelPromptPayOnFinishForReceiver == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            priceParcelPromptPayOnFinishForReceiver?.writeToParcel(parcel, flags)
        }
        // The raw type code is written rather than the priceParcelType getter's value, so the
        // reader restores the exact number, including null.
        if (_priceParcelType == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(_priceParcelType!!)
        }
        // priceDelivery and depositHolding are required Price values written without a flag.
        priceDelivery.writeToParcel(parcel, flags)
        parcel.writeInt(priceDeliveryType)
        parcel.writeString(userFromUUID)
        parcel.writeString(userFromName)
        parcel.writeString(userFromPhone)
        // priceCurrency and pricePaymentMethod are non-null and read back with !!.
        parcel.writeString(priceCurrency)
        depositHolding.writeToParcel(parcel, flags)
        parcel.writeInt(depositStatus)
        parcel.writeInt(pricePayStatus)
        parcel.writeString(pricePaymentMethod)
        // payment and deliveryPaymentOption are vals, so the smart cast allows a direct call;
        // every nullable property written after this point is also a val, so no safe calls are
        // needed from here on.
        if (payment == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            payment.writeToParcel(parcel, flags)
        }
        if (deliveryPaymentOption == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            deliveryPaymentOption.writeToParcel(parcel, flags)
        }
        if (priceForReceiver == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            priceForReceiver.writeToParcel(parcel, flags)
        }
        if (priceReturnForSender == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            priceReturnForSender.writeToParcel(parcel, flags)
        }
        if (pricePromptReturnForSender == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            pricePromptReturnForSender.writeToParcel(parcel, flags)
        }
        if (pricePenaltyForSender == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            pricePenaltyForSender.writeToParcel(parcel, flags)
        }
        if (pricePaymentForSender == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            pricePaymentForSender.writeToParcel(parcel, flags)
        }
        if (pricePromptPayOnPickupForSender == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            pricePromptPayOnPickupForSender.writeToParcel(parcel, flags)
        }
        if (pricePromptPayOnFinishForReceiver == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            pricePromptPayOnFinishForReceiver.writeToParcel(parcel, flags)
        }
        if (priceSenderDiscountPrice == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            priceSenderDiscountPrice.writeToParcel(parcel, flags)
        }
        if (priceReceiverDiscountPrice == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            priceReceiverDiscountPrice.writeToParcel(parcel, flags)
        }
        // senderPayStatus is a plain Int and is written on every call, with no flag.
        parcel.writeInt(senderPayStatus)
        if (senderPayment == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            senderPayment.writeToParcel(parcel, flags)
        }
        // senderPaymentMethod is a nullable String, so it relies on writeString's null handling
        // and carries no flag.
        parcel.writeString(senderPaymentMethod)
        parcel.writeString(lastRideId)
        // The lastRide and currentRide blocks follow the same pattern of id, flagged ride, driver
        // id and flagged driver as the ride slots above.
        if (lastRide == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            lastRide.writeToParcel(parcel, flags)
        }
        parcel.writeString(lastRideDriverId)
        if (lastRideDriver == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            lastRideDriver.writeToParcel(parcel, flags)
        }
        parcel.writeString(currentRideId)
        if (currentRide == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            currentRide.writeToParcel(parcel, flags)
        }
        parcel.writeString(currentRideDriverId)
        if (currentRideDriver == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            currentRideDriver.writeToParcel(parcel, flags)
        }
        // castableMold uses the same flag-plus-DeliveryMold encoding as mold at the start of the
        // parcel.
        if (castableMold == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            castableMold.writeToParcel(parcel, flags)
        }
        // tagging is written last and read last, so any new property has to be appended after it
        // in both this method and createFromParcel; toParcelItemTypeList on the rebuilt object
        // depends on it coming through.
        if (tagging == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            tagging.writeToParcel(parcel, flags)
        }
    }
}

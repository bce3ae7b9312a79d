/*
 * Describes an inbox action: a title, optional description and label, a skip flag, an optional
 * deeplink and optional string data. It is serialised through an Android Parcel. writeToParcel and
 * the CREATOR must keep the same order: four strings with the boolean stored as an Int between
 * them, then the map section. The map section is a presence flag, a count and alternating keys and
 * values.
 */
package io.cyvenor.tada.driver.model

import android.os.Parcel
import android.os.Parcelable

data class InboxAction(
    val title: String,
    val description: String? = null,
    val skippable: Boolean = true,
    val actionLabel: String? = null,
    val deeplink: String? = null,
    val data: Map<String, String>? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(description)
        dest.writeInt(if (skippable) 1 else 0)
        dest.writeString(actionLabel)
        dest.writeString(deeplink)

        // A null map writes only 0, while an empty map writes 1 and then a size of 0, so the two
        // stay distinct after reading.
        data?.let {
            dest.writeInt(1)
            dest.writeInt(it.size)
            it.forEach { (key, value) ->
                dest.writeString(key)
                dest.writeString(value)
            }
        } ?: run {
            dest.writeInt(0)
        }
    }

    companion object {
        @JvmField
        @Suppress("unused")
        val CREATOR: Parcelable.Creator<InboxAction> = object : Parcelable.Creator<InboxAction> {
            override fun createFromParcel(parcel: Parcel): InboxAction =
                with(parcel) {
                    val title = readString()!!
                    val description = readString()
                    // Any nonzero Int reads as true.
                    val skippable = readInt() != 0
                    // This value is passed on as the actionLabel argument.
                    val buttonText = readString()
                    val deeplink = readString()

                    val data = if (readInt() != 0) {
                        val size = readInt()
                        // LinkedHashMap keeps entries in their written order; a size of 2 reads
                        // four strings: key, value, key, value.
                        val map = LinkedHashMap<String, String>(size)
                        repeat(size) {
                            val key = readString()!!
                            val value = readString()!!
                            map[key] = value
                        }
                        map
                    } else {
                        null
                    }
                    InboxAction(
                        title,
                        description,
                        skippable,
                        buttonText,
                        deeplink,
                        data
                    )
                }

            override fun newArray(size: Int): Array<InboxAction?> {
                return arrayOfNulls(size)
            }
        }
    }
}

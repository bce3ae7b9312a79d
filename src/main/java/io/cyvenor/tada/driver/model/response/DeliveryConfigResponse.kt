/*
 * Holds delivery settings decoded from keyed data and carries them between Android components as a
 * Parcelable. writeToParcel writes the nine fields in declaration order, and
 * Creator.createFromParcel reads them back in that same order, so the two methods must change
 * together. Each field is written as a presence flag, then a size, then its entries. Maps and sets
 * come back as linked collections, which keep the order in which entries were written.
 */
package io.cyvenor.tada.driver.model.response

import serialization.SerializedKey

import android.os.Parcel
import android.os.Parcelable

/**
 * createFromParcel passes its arguments by position, so reordering these parameters silently
 * assigns values to the wrong fields.
 */
data class DeliveryConfigResponse(
    @SerializedKey("signatureAvailableRegion")
    val signatureAvailableRegion: Map<String, Boolean>? = null,

    @SerializedKey("signatureAvailablePriority")
    val signatureAvailablePriority: List<Int>? = null,

    @SerializedKey("signatureNeededRegion")
    val signatureNeededRegion: Map<String, Boolean>? = null,

    @SerializedKey("signatureNeededPriority")
    val signatureNeededPriority: List<Int>? = null,

    @SerializedKey("driverKeyInAvailableRegion")
    val driverKeyInAvailableRegion: Map<String, Boolean>? = null,

    @SerializedKey("photoNeededRegion")
    val photoNeededRegion: Map<String, Boolean>? = null,

    @SerializedKey("photoNeededPriority")
    val photoNeededPriority: List<Int>? = null,

    @SerializedKey("returnFailWithProofAvailableRegionPriority")
    val returnFailWithProofAvailableRegionPriority: Map<String, Set<String>>? = null,

    @SerializedKey("dispatchEquipmentsToggleAvailableRegion")
    val dispatchEquipmentsToggleAvailableRegion: Map<String, Boolean>? = null
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DeliveryConfigResponse> = Creator()
    }

    // Each value is preceded by a flag: 0 for null, anything else for present.
    class Creator : Parcelable.Creator<DeliveryConfigResponse> {
        /**
         * Kotlin evaluates arguments left to right, so each if-expression consumes its flag, size
         * and entries before the next field is read.
         */
        override fun createFromParcel(source: Parcel) = DeliveryConfigResponse(
            if (source.readInt() != 0) source.readInt().let { size ->
                LinkedHashMap<String, Boolean>(size).apply {
                    repeat(size) {
                        // Booleans travel as ints. Any nonzero value reads back as true, while the
                        // writer only emits 1 or 0. For example, {"A" to true} arrives as 1, 1,
                        // "A", 1.
                        this[source.readString()!!] = source.readInt() != 0
                    }
                }
            } else null,
            if (source.readInt() != 0) source.readInt().let { size ->
                ArrayList<Int>(size).apply {
                    repeat(size) {
                        // The preallocated capacity only sizes the list; entries are appended in
                        // the order they were written.
                        this += source.readInt()
                    }
                }
            } else null,
            if (source.readInt() != 0) source.readInt().let { size ->
                LinkedHashMap<String, Boolean>(size).apply {
                    repeat(size) {
                        this[source.readString()!!] = source.readInt() != 0
                    }
                }
            } else null,
            if (source.readInt() != 0) source.readInt().let { size ->
                ArrayList<Int>(size).apply {
                    repeat(size) {
                        this += source.readInt()
                    }
                }
            } else null,
            if (source.readInt() != 0) source.readInt().let { size ->
                LinkedHashMap<String, Boolean>(size).apply {
                    repeat(size) {
                        this[source.readString()!!] = source.readInt() != 0
                    }
                }
            } else null,
            if (source.readInt() != 0) source.readInt().let { size ->
                LinkedHashMap<String, Boolean>(size).apply {
                    repeat(size) {
                        this[source.readString()!!] = source.readInt() != 0
                    }
                }
            } else null,
            if (source.readInt() != 0) source.readInt().let { size ->
                ArrayList<Int>(size).apply {
                    repeat(size) {
                        this += source.readInt()
                    }
                }
            } else null,
            if (source.readInt() != 0) {
                // Each entry is laid out as a key, then a set size, then that many strings. For
                // example, {"R" to {"x","y"}} is read from 1, 1, "R", 2, "x", "y".
                source.readInt().let { size ->
                    LinkedHashMap<String, Set<String>>(size).apply {
                        repeat(size) {
                            val k = source.readString()!!
                            val setSize = source.readInt()
                            val v = LinkedHashSet<String>(setSize).apply {
                                // Repeated strings would collapse in the set, but the writer
                                // iterates a Set, so none are expected.
                                repeat(setSize) { add(source.readString()!!) }
                            }
                            this[k] = v
                        }
                    }
                }
            } else null,
            if (source.readInt() != 0) source.readInt().let { size ->
                LinkedHashMap<String, Boolean>(size).apply {
                    repeat(size) {
                        this[source.readString()!!] = source.readInt() != 0
                    }
                }
            } else null
        )

        /**
         * The array is filled with nulls, and callers populate its slots afterwards.
         */
        override fun newArray(size: Int): Array<DeliveryConfigResponse?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Returning 0 declares that no file descriptors are written into the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Running in dest's scope means writeInt and writeString refer to the destination parcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
        // The run block ends in a loop and yields Unit, which is non-null, so the elvis branch
        // writes 0 only when the field itself is null.
        signatureAvailableRegion?.run {
            writeInt(1)
            writeInt(this.size)
            for ((k, v) in this) {
                writeString(k)
                writeInt(if (v) 1 else 0)
            }
        } ?: writeInt(0)

        // An empty list writes 1 then 0 and reads back as an empty list. A null field writes only
        // 0 and reads back as null, so the two cases stay distinct.
        signatureAvailablePriority?.run {
            writeInt(1)
            writeInt(this.size)
            forEach {
                writeInt(it)
            }
        } ?: writeInt(0)

        signatureNeededRegion?.run {
            writeInt(1)
            writeInt(this.size)
            for ((k, v) in this) {
                writeString(k)
                writeInt(if (v) 1 else 0)
            }
        } ?: writeInt(0)

        signatureNeededPriority?.run {
            writeInt(1)
            writeInt(this.size)
            forEach {
                writeInt(it)
            }
        } ?: writeInt(0)

        driverKeyInAvailableRegion?.run {
            writeInt(1)
            writeInt(this.size)
            for ((k, v) in this) {
                writeString(k)
                writeInt(if (v) 1 else 0)
            }
        } ?: writeInt(0)

        photoNeededRegion?.run {
            writeInt(1)
            writeInt(this.size)
            for ((k, v) in this) {
                writeString(k)
                writeInt(if (v) 1 else 0)
            }
        } ?: writeInt(0)

        photoNeededPriority?.run {
            writeInt(1)
            writeInt(this.size)
            forEach {
                writeInt(it)
            }
        } ?: writeInt(0)

        // Each map entry is written as its key, the set's size and then each member. The element
        // count is needed because the reader has no other way to tell where one set ends.
        returnFailWithProofAvailableRegionPriority?.run {
            writeInt(1)
            writeInt(this.size)
            for ((k, v) in this) {
                writeString(k)
                writeInt(v.size)
                for (v1 in v) {
                    writeString(v1)
                }
            }
        } ?: writeInt(0)

        // This is the last block, so a reader that consumes fewer ints than were written here
        // would leave trailing data unread.
        dispatchEquipmentsToggleAvailableRegion?.run {
            writeInt(1)
            writeInt(this.size)
            for ((k, v) in this) {
                writeString(k)
                writeInt(if (v) 1 else 0)
            }
        } ?: writeInt(0)
    }
}

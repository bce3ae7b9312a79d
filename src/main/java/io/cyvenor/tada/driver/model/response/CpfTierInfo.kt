/*
 * Holds the current tier, the last tier and a list of TierInfo entries. These are parcelled as two
 * ints followed by a count-prefixed list. Each TierInfo writes itself, and is read back through
 * its own creator.
 */
package io.cyvenor.tada.driver.model.response

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable

import java.util.ArrayList
import kotlinx.parcelize.parcelableCreator

data class CpfTierInfo(
    @field:SerializedName("currentTier") val currentTier: Int,
    @field:SerializedName("lastTier") val lastTier: Int,
    @field:SerializedName("tiers") val tiers: List<TierInfo>
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeInt(currentTier)
            writeInt(lastTier)
            // The count tells the reader how many entries follow. An empty list writes 0 and reads
            // back as an empty list.
            writeInt(tiers.size)
            for(item in tiers) {
                item.writeToParcel(this, flags)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CpfTierInfo> = object : Parcelable.Creator<CpfTierInfo> {
            override fun createFromParcel(source: Parcel): CpfTierInfo {
                val currentTier = source.readInt()
                val lastTier = source.readInt()
                val size = source.readInt()
                val list = ArrayList<TierInfo>(size)
                for(i in 0 until size) {
                    // Entries sit back to back with no length for each one. TierInfo's own write
                    // and read must therefore consume exactly the same data.
                    list.add(parcelableCreator<TierInfo>().createFromParcel(source))
                }
                return CpfTierInfo(currentTier, lastTier, list)
            }
            override fun newArray(size: Int): Array<CpfTierInfo?> {
                return arrayOfNulls(size)
            }
        }
    }
}

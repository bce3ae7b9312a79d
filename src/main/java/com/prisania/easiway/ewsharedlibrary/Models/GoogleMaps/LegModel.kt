/*
 * Groups a list of StepModel entries with optional distance, duration and traffic duration values,
 * each a GenericModel. writeToParcel emits a step count and the steps, then an int marker for each
 * optional field, followed by that field only when it is present. Creator reads this sequence back
 * in the same order.
 */
package com.prisania.easiway.ewsharedlibrary.Models.GoogleMaps

import android.os.Parcel
import android.os.Parcelable

data class LegModel constructor(val steps: List<StepModel> = emptyList(),
                                val distance: GenericModel? = null,
                                val duration: GenericModel? = null,
                                val duration_in_traffic: GenericModel? = null) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The count tells Creator how many StepModel records to read before the distance marker;
        // for example, two steps are written as 2 followed by both steps.
        dest.writeInt(this.steps.size)
        for (item in this.steps) {
            item.writeToParcel(dest, flags)
        }

        if (this.distance == null) {
            // A 0 marker means null and nothing follows it; a 1 means a GenericModel string and
            // int come next.
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            this.distance.writeToParcel(dest, flags)
        }

        if (this.duration == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            this.duration.writeToParcel(dest, flags)
        }

        if (this.duration_in_traffic == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            this.duration_in_traffic.writeToParcel(dest, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<LegModel> {
        override fun createFromParcel(source: Parcel): LegModel {
            val count = source.readInt()
            val steps = ArrayList<StepModel>(count)
            for (i in 0 until count) {
                steps.add(StepModel.CREATOR.createFromParcel(source))
            }
            return LegModel(
                    steps,
                    if (source.readInt() == 0) null else GenericModel.CREATOR.createFromParcel(source),
                    if (source.readInt() == 0) null else GenericModel.CREATOR.createFromParcel(source),
                    if (source.readInt() == 0) null else GenericModel.CREATOR.createFromParcel(source))
        }

        override fun newArray(size: Int): Array<LegModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {

        @JvmField val CREATOR: Parcelable.Creator<LegModel> = Creator()
    }
}

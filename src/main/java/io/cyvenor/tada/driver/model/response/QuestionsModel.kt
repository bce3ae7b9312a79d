/*
 * Defines a question record that is read from JSON through the Gson field names and can also
 * travel through an Android Parcel. The CREATOR rebuilds an instance by reading values in exactly
 * the order writeToParcel writes them, so both sides must change together. The isPass field has no
 * serialized name annotation. Like multiSolutionsFlag and selections, it is a var that can be
 * changed after parsing.
 */
package io.cyvenor.tada.driver.model.response

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable

data class QuestionsModel(
    @field:SerializedName("id")
    val id: Int = -1,
    @field:SerializedName("title")
    val title: String = "",
    @field:SerializedName("mediaLink")
    val mediaLink: List<String>? = null,
    @field:SerializedName("mediaType")
    val mediaType: String = "",
    @field:SerializedName("multiSolutionsFlag")
    var multiSolutionsFlag: Boolean = false,
    @field:SerializedName("selections")
    var selections: List<SelectionsModel>? = null,
    var isPass: Boolean = false
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<QuestionsModel> = object : Parcelable.Creator<QuestionsModel> {
            // Reads follow writeToParcel field by field. title and mediaType are forced non-null,
            // matching their non-null declared types.
            override fun createFromParcel(parcel: Parcel): QuestionsModel = QuestionsModel(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.createStringArrayList(),
                parcel.readString()!!,
                parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else mutableListOf<SelectionsModel>().apply {
                    val N = parcel.readInt()
                    for (i in 0 until N) {
                        this.add(SelectionsModel.CREATOR.createFromParcel(parcel))
                    }
                },
                parcel.readInt() != 0
            )

            override fun newArray(size: Int): Array<QuestionsModel?> = Array(size) { null }
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(title)
        dest.writeStringList(mediaLink)
        dest.writeString(mediaType)
        dest.writeInt(if (multiSolutionsFlag) 1 else 0)
        // For two selections the stream holds 1, then 2, then the two item payloads. A null list
        // writes a single 0.
        if (selections == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(selections!!.size)
            for (i in selections!!.indices) {
                selections!![i].writeToParcel(dest, flags)
            }
        }
        // This is written last, after the selections, because createFromParcel reads it last.
        dest.writeInt(if (isPass) 1 else 0)
    }
}

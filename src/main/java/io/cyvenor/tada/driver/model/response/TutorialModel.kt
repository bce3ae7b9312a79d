/*
 * Describes one tutorial as parsed from JSON: media links and type, watch and estimated times,
 * optional questions and agreements, plus a local failCount. It is parcelled by hand, so
 * writeToParcel and createFromParcel must visit the fields in the same order. Nullable scalars and
 * lists get a leading 0/1 presence flag, and nested questions and agreements are written by their
 * own writeToParcel and read back through their creators. needIntroVideoView derives from
 * failCount alone.
 */
package io.cyvenor.tada.driver.model.response

import com.google.gson.annotations.SerializedName

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

data class TutorialModel(
    @SerializedName("id")
    val id: Int,
    @SerializedName("title")
    val title: String,
    @SerializedName("description")
    val description: String,
    @SerializedName("mediaLink")
    val mediaLinks: List<String>? = null,
    @SerializedName("mediaType")
    val mediaType: String = "",
    @SerializedName("minWatchTime")
    val minWatchTime: Long? = null,
    @SerializedName("required")
    val required: Boolean = false,
    @SerializedName("estimatedTime")
    val estimatedTime: Long,
    @SerializedName("questions")
    val questions: ArrayList<QuestionsModel>? = null,
    @SerializedName("agreements")
    val agreements: List<AgreementsModel>? = null,
    var failCount: Int = 0
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * Adding or reordering a field here needs the same change in createFromParcel, because the
     * Parcel holds no field names and a mismatch shifts every later read.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeInt(id)
            writeString(title)
            writeString(description)
            writeStringList(mediaLinks)
            writeString(mediaType)
            // Presence flag 0 means null; otherwise flag 1 is followed by the long, so 30 writes
            // 1, 30.
            if (minWatchTime == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeLong(minWatchTime)
            }
            // The Boolean is stored as an int and decoded with readInt() != 0.
            writeInt(if (required) 1 else 0)
            writeLong(estimatedTime)
            if (questions == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // The count comes before the elements so the reader knows how many nested
                // QuestionsModel records to rebuild.
                writeInt(questions.size)
                questions.forEach { it.writeToParcel(this, flags) }
            }
            if (agreements == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(agreements.size)
                agreements.forEach { it.writeToParcel(this, flags) }
            }
            // failCount has no serialized name but is still parcelled, last, so the fail tally
            // survives the round trip.
            writeInt(failCount)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<TutorialModel> {
            override fun createFromParcel(parcel: Parcel): TutorialModel =
                with(parcel) {
                    TutorialModel(
                        readInt(),
                        readString(),
                        readString(),
                        createStringArrayList(),
                        readString(),
                        if (readInt() == 0) {
                            null
                        } else {
                            readLong()
                        },
                        readInt() != 0,
                        readLong(),
                        if (readInt() == 0) {
                            null
                        } else {
                            val size = readInt()
                            val list = ArrayList<QuestionsModel>(size)
                            repeat(size) {
                                list.add(QuestionsModel.CREATOR.createFromParcel(this))
                            }
                            list
                        },
                        if (readInt() == 0) {
                            null
                        } else {
                            val size = readInt()
                            val list = ArrayList<AgreementsModel>(size)
                            repeat(size) {
                                // AgreementsModel is read with the parcelize creator, while
                                // QuestionsModel uses its CREATOR field. Each must read exactly
                                // what its writeToParcel wrote, or the later fields fall out of
                                // line.
                                list.add(parcelableCreator<AgreementsModel>().createFromParcel(this))
                            }
                            list
                        },
                        readInt()
                    )
                }

            override fun newArray(size: Int): Array<TutorialModel?> {
                return arrayOfNulls(size)
            }
        }
    }

    // True once the tutorial has been failed three or more times.
    val needIntroVideoView: Boolean get() = failCount >= 3
}

/*
 * Models whether a document screen registers or updates documents, and derives its button label
 * from that choice. Register uses the confirm label. Update first picks Save or Submit from the
 * change type and region, and its label follows from that pick.
 */
package io.cyvenor.tada.driver.model.type

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.StringRes
import androidx.compose.runtime.Stable
import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.model.ChangeApplicationType
import io.cyvenor.tada.driver.model.RegionConfiguration
import kotlinx.parcelize.Parcelize

sealed interface DocumentActionType : Parcelable {
    @get:StringRes val buttonTextRes: Int

    @Stable
    @Parcelize
    object Register : DocumentActionType {
        override val buttonTextRes: Int
            get() = R.string.label_confirm
    }

    @Stable
    @Parcelize
    data class Update(
        val changeApplicationType: ChangeApplicationType,
        val region: RegionConfiguration?
    ) : DocumentActionType {

        override val buttonTextRes: Int
            get() = uploadType.textRes

        /**
         * Save applies only to a vehicle change outside Thailand and Hong Kong, and a null region
         * counts as outside. For example, VEHICLE_CHANGE with a null region gives Save, while
         * VEHICLE_CHANGE with THAILAND gives Submit. Every other change type gives Submit.
         */
        val uploadType: UploadType
            get() = if (changeApplicationType == ChangeApplicationType.VEHICLE_CHANGE && region !in listOf(
                    RegionConfiguration.THAILAND,
                    RegionConfiguration.HONGKONG
                )
            ) {
                UploadType.Save
            } else {
                UploadType.Submit
            }

        /**
         * Save uses the same confirm label as Register.
         */
        enum class UploadType(val textRes: Int) {
            Save(R.string.label_confirm),
            Submit(R.string.label_submit),
            ;
        }
    }
}

/*
 * A parcelable request body that carries a list of user ids, serialized under the key userIds.
 */
package driver.referral

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import serialization.SerializedKey

@Parcelize
class UserIdsRequest(
    @SerializedKey("userIds")
    val userIds: List<String>
) : Parcelable
